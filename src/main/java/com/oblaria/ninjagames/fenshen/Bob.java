/*
 * A movable object sized from the chosen character's entry in Constants. Its update advances the
 * position by velocity and keeps the bounds centred on it.
 */
package com.oblaria.ninjagames.fenshen;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {

	/**
	 * pp scales only the width, so the hit box ends up half as wide, relative to its height, as
	 * the character table gives.
	 */
	public static final float pp = 0.5f;
	// Per-character scale so that every ninja skin appears at a similar size
	public static final float[] p = new float[] {
			0.4f,
			Constants.BOB_WIDTH[0] * 0.4f / Constants.BOB_WIDTH[1] + 0.05f,
			Constants.BOB_WIDTH[0] * 0.4f / Constants.BOB_WIDTH[2],
			Constants.BOB_WIDTH[0] * 0.4f / Constants.BOB_WIDTH[3] + 0.05f };
	
	/**
	 * Fixed once at class initialization, so a later change to MyGame.BOB_IS does not resize the
	 * object; for index 0 the width is BOB_WIDTH[0] times 0.2.
	 */
	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS]
			* p[MyGame.BOB_IS] * pp;
	public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS]
			* p[MyGame.BOB_IS];

	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
	}

	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		bounds.x = position.x - BOB_WIDTH / 2;
		bounds.y = position.y - BOB_HEIGHT / 2;
	}

}
