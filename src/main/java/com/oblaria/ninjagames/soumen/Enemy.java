/*
 * Enemy with a fixed size. Its update moves it along x only and leaves y and the bounds unchanged.
 */
package com.oblaria.ninjagames.soumen;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Enemy extends DynamicGameObject {
	public static final float ENEMY_WIDTH = 55.471996f;
	public static final float ENEMY_HEIGHT = 95.744f;
	public static final float p = 0.4f;

	int type;
	int index;
	int enemyIndex;
	float lastTime = 0;


	public Enemy(float x, float y) {//Enemy Constructor
		super(x, y, ENEMY_WIDTH, ENEMY_HEIGHT);//Constructor of the superclass
	}

	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
	}

}
