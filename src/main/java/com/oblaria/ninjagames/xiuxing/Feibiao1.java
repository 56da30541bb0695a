/*
 * A 64 by 64 projectile moved by its velocity in each update, with a collision box at 60 percent
 * of that size centred on its position. update also adds one to counter on each call, which the
 * renderer turns into spin, and adds the elapsed seconds to lastTime.
 */
package com.oblaria.ninjagames.xiuxing;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao1 extends DynamicGameObject {
	public static final float FEIBIAO1_WIDTH = 64;
	public static final float FEIBIAO1_HEIGHT	= 64;
	public static final float pp = 0.6f;
	int feibiaoIndex;
	int total;
	float angle;
	boolean flag;
	int counter = 0;
	float lastTime = 0;

	float bufferTime = 0;
	boolean isBingdong;
	
	public Feibiao1(float x, float y) {
		super(x, y, FEIBIAO1_WIDTH , FEIBIAO1_HEIGHT);
		 // With 64 and 0.6 the box is 38.4 units square and starts 19.2 left of and below the
		 // centre.
		 bounds.x = position.x - FEIBIAO1_WIDTH/2 * pp;
		 bounds.y = position.y - FEIBIAO1_HEIGHT/2 * pp;
		 bounds.width = FEIBIAO1_WIDTH * pp;
		 bounds.height = FEIBIAO1_HEIGHT * pp;
		 
		 flag = false; 
		 total = -1;
		 bufferTime = 0;
		 isBingdong = false;
	}

	void update(float deltaTime) {
        lastTime += deltaTime;
		counter++;
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
			
		bounds.x = position.x - FEIBIAO1_WIDTH/2 * pp;
		bounds.y = position.y - FEIBIAO1_HEIGHT/2 * pp;	
	}
}
