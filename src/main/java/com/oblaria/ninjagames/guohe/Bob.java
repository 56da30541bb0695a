/*
 * A moving game object sized for the character chosen by MyGame.BOB_IS. Each update moves it by
 * its velocity and keeps its bounds centred on the new position.
 */
package com.oblaria.ninjagames.guohe;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject{
	
	/** 每种bob的缩放比例 **/
	public static final float p[] = {0.4f, 0.4f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[1] + 0.1f, 0.4f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[2], 0.4f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[3] + 0.05f};
	/**
	 * These sizes are computed once, when the class is initialised, so changing MyGame.BOB_IS
	 * afterwards does not resize Bob.
	 */
	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS] * p[MyGame.BOB_IS];
	public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS] * p[MyGame.BOB_IS];
	
	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
	}
	
	/**
	 * The offset of half the size turns the centre position into the bottom-left corner that
	 * bounds expects.
	 */
	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		bounds.x = position.x - BOB_WIDTH / 2;
		bounds.y = position.y - BOB_HEIGHT / 2;
	}
	
}
