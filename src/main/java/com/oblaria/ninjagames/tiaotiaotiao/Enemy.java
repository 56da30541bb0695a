/*
 * Enemy that moves by its y velocity alone each step and gets a random type of 0 or 1 when
 * created.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.badlogic.gdx.math.MathUtils;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Enemy extends DynamicGameObject {
	public static final float ENEMY_HEIGHT = 67.020805f;
	public static final float ENEMY_WIDTH = 38.8304f;
	public static final float p = 0.35f;
	public static final float pp = 0.8f;
	int index;
	boolean isZhuang;
	/**
	 * 0 and 1 are equally likely.
	 */
	int type = MathUtils.randomBoolean() ? 0 : 1;

	float lastTime;

	public Enemy(float x, float y) {
		super(x, y, ENEMY_WIDTH, ENEMY_HEIGHT);
		isZhuang = false;
	}

	void update(float deltaTime) {

		// Only y changes here; the x velocity and the bounds stay as they are.
		position.y += vecolity.y * deltaTime;
	}

}
