/*
 * Moves a rotating object by its velocity and keeps its bounds in step with it. rotateUpdate
 * separately adds 100 units per second to the angle, so callers drive motion and spin
 * independently.
 */
package com.oblaria.ninjagames.xialuo;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Qiqiu extends DynamicGameObject{
	public static final float QIQIU_WIDTH = 84.0f;
	public static final float QIQIU_HEIGHT = 84.0f;
	public static final float pp = 0.7f;
	float delta_rotation = 100.0f;
	float rotate = 0.0f;
	boolean isBingdong;
	boolean isDone;
	public Qiqiu(float x, float y) {
		super(x, y, QIQIU_WIDTH, QIQIU_HEIGHT);
		bounds.x = position.x - (QIQIU_WIDTH/2);
		bounds.y = position.y - (QIQIU_HEIGHT/2);
		bounds.width = QIQIU_WIDTH;
		bounds.height = QIQIU_HEIGHT;
		isBingdong = false;
		isDone = false;
	}

	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		bounds.x = position.x - (QIQIU_WIDTH/2);
		// QIQIU_HEIGHT/2 - 42 is 0, so bounds.y equals position.y and the box sits half its height
		// above the centred box the constructor builds.
		bounds.y = position.y - (QIQIU_HEIGHT/2 - 42);
		bounds.width = QIQIU_WIDTH;
		bounds.height = QIQIU_HEIGHT;
	}
	
	void rotateUpdate(float deltaTime) {
		rotate += delta_rotation * deltaTime;
	}
}
