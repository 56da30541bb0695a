/*
 * A moving lantern that, on each update, swings its angle back and forth, fades its alpha in or
 * out depending on flag, then moves by velocity.
 */
package com.oblaria.ninjagames.feibiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Denglong extends DynamicGameObject {
	public static final float DENGLONG_WIDTH = 47.600002f;
	public static final float DENGLONG_HEIGHT = 97.75f;
	
	public static final float pp=0.85f;

	int counter = 0;

	boolean flag = false;
	float angle = 0;
	float deltaAngle = 0.5f;
	float maxAngle = 10;

	float alpha = 0;
	float deltaAlpha = 0.1f;

	public Denglong(float x, float y) {
		super(x, y, DENGLONG_WIDTH, DENGLONG_HEIGHT);
		
		
	}

	void update(float deltaTime) {
		angle += deltaAngle;
		// The swing reverses once the absolute angle reaches 10; it steps 0.5 per call whatever
		// deltaTime is.
		if (Math.abs(angle) >= maxAngle) {
			deltaAngle *= -1;
		}

		if (!flag) {
			alpha += deltaAlpha;
			if (alpha > 1)
				alpha = 1;
		} else {
			alpha -= deltaAlpha;
			if (alpha < 0)
				alpha = 0;
		}

		position.x = position.x + vecolity.x * deltaTime;
		position.y = position.y + vecolity.y * deltaTime;

		// After scaling by pp these offsets are 23.8 and 48.875.
		bounds.x = position.x - 28*pp;
		bounds.y = position.y - 57.5f*pp;
	}


}
