/*
 * Moves an object by its velocity on each update and places bounds 10 left of position.x, which
 * centres a 20-wide box there.
 */
package com.oblaria.ninjagames.feibiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Zuzi extends DynamicGameObject {

	float angle;

	int index;
	boolean isBingdong = false;
	public Zuzi(float x, float y) {
		super(x, y, 20, 50);

	}

	
	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		bounds.x = position.x - 10;
		bounds.y = position.y;
	}

}
