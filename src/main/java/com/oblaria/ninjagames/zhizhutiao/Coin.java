/*
 * Coin whose update moves it by velocity times elapsed time and keeps its collision box centred on
 * the new position.
 */
package com.oblaria.ninjagames.zhizhutiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Coin extends DynamicGameObject {
	
	public static final float p = 1.0f;
	public static final float COIN_WIDTH = 49.0f ;
	public static final float COIN_HEIGHT = 48.0f ;
	int xx, yy;
	float bufferTime = 3;
	
	public Coin(float x, float y) {
		super(x, y, COIN_WIDTH,COIN_HEIGHT);
	}
	
	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		// Only the box corner moves; width and height are not touched here.
		bounds.x = position.x - COIN_WIDTH/2;
		bounds.y = position.y - COIN_HEIGHT/2;
		
	}
	
}
