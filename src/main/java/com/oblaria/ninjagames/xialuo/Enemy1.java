/*
 * Moves an enemy by velocity times deltaTime on each update and re-centres its bounds on the new
 * position, using the fixed size passed to the constructor.
 */
package com.oblaria.ninjagames.xialuo;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Enemy1 extends DynamicGameObject{
	int type = 0;
	public static final float p = 0.4f;
	public static final float ENEMY1_WIDTH = 55.471996f;
	public static final float ENEMY1_HEIGHT = 55.744f;
	boolean isBingdong = false;
	boolean isDone = false;
	int index;
	public Enemy1(float x, float y) {
		super(x, y, ENEMY1_WIDTH, ENEMY1_HEIGHT);
	}

	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		bounds.x = position.x - (ENEMY1_WIDTH/2);
		bounds.y = position.y - (ENEMY1_HEIGHT/2);
	}
}
