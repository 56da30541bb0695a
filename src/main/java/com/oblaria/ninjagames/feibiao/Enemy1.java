/*
 * An Enemy whose collision box is fixed at ENEMY1_WIDTH by ENEMY1_HEIGHT; movement and recentring
 * come from Enemy.
 */
package com.oblaria.ninjagames.feibiao;

public class Enemy1 extends Enemy {
	public static final float ENEMY1_WIDTH = 49.924797f;
	public static final float ENEMY1_HEIGHT = 86.1696f;

	public static final float p = 0.4f;
	public static final float pp = 0.9f;

	public Enemy1(float x, float y) {
		super(x, y, ENEMY1_WIDTH, ENEMY1_HEIGHT);
	}

}
