/*
 * An Enemy with fixed ENEMY3 dimensions and an extra hasXing flag, which is separate from the
 * inherited hasxing field.
 */
package com.oblaria.ninjagames.feibiao;

public class Enemy3 extends Enemy {
	public static final float ENEMY3_WIDTH = 52.588802f;
	public static final float ENEMY3_HEIGHT = 96.37201f;

	public static final float p = 0.4f;
	public static final float pp = 0.9f;
	
	boolean hasXing = false;

	public Enemy3(float x, float y) {
		super(x, y, ENEMY3_WIDTH, ENEMY3_HEIGHT);
	}

}
