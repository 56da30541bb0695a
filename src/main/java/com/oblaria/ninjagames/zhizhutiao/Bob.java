/*
 * Player body: its size is scaled for the chosen character, and each update moves it by velocity
 * times elapsed time and recentres a collision box half that size on its position.
 */
package com.oblaria.ninjagames.zhizhutiao;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
	
	public static final float pp = 0.5f;
	/**
	 * Entries 1 to 3 divide 0.45 of character 0's width by their own width, so each character ends
	 * near character 0's scaled width, with index 1 nudged up by 0.05 and index 2 down by 0.05.
	 */
	public static final float[] p = new float[] { 0.45f, Constants.BOB_WIDTH[0] * 0.45f
			/ Constants.BOB_WIDTH[1] + 0.05f, Constants.BOB_WIDTH[0] * 0.45f / Constants.BOB_WIDTH[2] - 0.05f,
			Constants.BOB_WIDTH[0] * 0.45f / Constants.BOB_WIDTH[3] };
	/**
	 * Set once when the class loads, so a later change to MyGame.BOB_IS does not resize the body.
	 */
	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS] * p[MyGame.BOB_IS];
	public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS] * p[MyGame.BOB_IS];
	float lastTime = 0;
	
	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
		lastTime = 0;
	}
	
	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		
		// With pp at 0.5, a scaled width of 40 gives a 20-wide box from x-10 to x+10.
		bounds.x = position.x - (BOB_WIDTH / 2) * pp;
		bounds.y = position.y - (BOB_HEIGHT / 2) * pp;
		bounds.width = BOB_WIDTH * pp;
		bounds.height = BOB_HEIGHT * pp;
	}
	
}
