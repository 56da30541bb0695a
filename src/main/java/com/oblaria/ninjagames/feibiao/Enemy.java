/*
 * Base moving enemy that recentres its collision box on its position using the box's own width and
 * height, so subclasses only have to supply dimensions.
 */
package com.oblaria.ninjagames.feibiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Enemy extends DynamicGameObject {
	int index, type, xingTo;
	float atk1Time;

	float lastTime = 0;
	
	int is;

	boolean isBingdong = false;
	boolean hasxing = false;

	float atk0Time = 0;
	float preX, preMiddle, tmpY;
	float deltaX;

	public Enemy(float x, float y, float width, float height) {
		super(x, y, width, height);
		// Both start at the spawn x coordinate.
		preX = x;
		preMiddle = x;
	}

	void update(float deltaTime) {
		position.x = position.x + vecolity.x * deltaTime;
		position.y = position.y + vecolity.y * deltaTime;

		bounds.x = position.x - bounds.width / 2;
		bounds.y = position.y - bounds.height / 2;
	}
}
