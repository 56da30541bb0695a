/*
 * An Enemy whose collision box is fixed at ENEMY2_WIDTH by ENEMY2_HEIGHT; movement and recentring
 * come from Enemy.
 */
package com.oblaria.ninjagames.feibiao;

public class Enemy2 extends Enemy {
	public static final float ENEMY2_WIDTH = 64.602f;
	public static final float ENEMY2_HEIGHT = 86.939995f;

	public static final float p = 0.4f;
	public static final float pp = 0.9f;

	public Enemy2(float x, float y) {
		super(x, y, ENEMY2_WIDTH, ENEMY2_HEIGHT);
	}

}
