/*
 * Advances this enemy by its velocity scaled by deltaTime; each update shifts the bounds by half
 * its fixed width and height so the box stays centred on position.
 */
package com.oblaria.ninjagames.xialuo;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Enemy2 extends DynamicGameObject{
	public static final float p = 0.4f;
	public static final float ENEMY2_WIDTH = 71.78f;
	public static final float ENEMY2_HEIGHT = 96.6f;
	
	int type;
	int index = 0;
	boolean isBingdong = false;
	boolean isDone = false;
	public Enemy2(float x, float y) {
		super(x, y, ENEMY2_WIDTH, ENEMY2_HEIGHT);
	}
	
	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		bounds.x = position.x - (ENEMY2_WIDTH/2);
		bounds.y = position.y - (ENEMY2_HEIGHT/2);
	}
}
