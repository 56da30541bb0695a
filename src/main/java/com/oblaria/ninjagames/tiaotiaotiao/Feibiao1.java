/*
 * Second projectile with fixed size constants, moving by its velocity and keeping its collision
 * box centred on its position.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao1 extends DynamicGameObject {

	public static final float FEIBIAO1_WIDTH = 27.960001f;
	public static final float FEIBIAO1_HEIGHT = 97.788f;
	public static final float p = 0.5f;
	public static final float pp = 0.8f;

	boolean isZhuang = false;

	public Feibiao1(float x, float y) {
		super(x, y, FEIBIAO1_WIDTH, FEIBIAO1_HEIGHT);
	}

	void update(float deltaTime) {

		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;

		// Half of 27.96 puts the left edge 13.98 left of centre.
		bounds.x = position.x - FEIBIAO1_WIDTH / 2;
		bounds.y = position.y - FEIBIAO1_HEIGHT / 2;
	}

}
