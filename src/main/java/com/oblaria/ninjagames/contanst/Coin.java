/*
 * Moves a 49 by 48 coin by its velocity each frame and keeps its collision rectangle centred on
 * the position, so position.x of 100 gives bounds.x of 75.5.
 */
package com.oblaria.ninjagames.contanst;

public class Coin extends DynamicGameObject{
	
	public static final float COIN_WIDTH = 49;
	public static final float COIN_HEIGHT = 48;
	public float bufferX,bufferY;
	public float lastTime = 0.0f;
	//buffer计时
	public float bufferTime = -1.0f;
	public boolean isSmoked = true;
	public Coin(float x, float y) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);
	}
	
	public void update(float deltaTime)
	{
		
		position.x+=vecolity.x*deltaTime;
		position.y+=vecolity.y*deltaTime;
		bounds.x = position.x-COIN_WIDTH/2;
		bounds.y = position.y-COIN_HEIGHT/2;
	}
	

}
