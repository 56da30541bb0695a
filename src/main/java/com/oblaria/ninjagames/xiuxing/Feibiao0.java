/*
 * Projectile moved by its velocity in each update, with its collision box at a fixed horizontal
 * offset from the position and its bottom edge at position.y; the renderer reads index, angle1,
 * isBingdong and feibiaoIndex.
 */
package com.oblaria.ninjagames.xiuxing;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao0 extends DynamicGameObject {
	public static final float FEIBIAO0_WIDTH = 34.95f;
	public static final float FEIBIAO0_HEIGHT = 119f;
	public static final float pp = 0.5f;
	int index;
	int feibiaoIndex;
	float angle0;
	float angle1;
	boolean flag = false;
	boolean isBingdong = false;
	
	public Feibiao0(float x, float y) {
		super(x, y, FEIBIAO0_WIDTH , FEIBIAO0_HEIGHT);
	}

	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		bounds.x = position.x - 11.358749f;
		bounds.y = position.y;	
	}
}
