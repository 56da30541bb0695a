/*
 * The player's runner, whose size depends on the chosen skin MyGame.BOB_IS. Each scale in p is
 * 0.25 times BOB_WIDTH[0] over that skin's width, plus 0.05 for skins 1 and 3, so skins 0 and 2
 * end up a quarter of skin 0's width.
 */
package com.oblaria.ninjagames.duobi;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject
{
	public static final float p[] =
	{ 0.25f, 0.25f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[1] + 0.05f 
		,0.25f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[2]
		, 0.25f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[3]+0.05f };
	/**
	 * Computed once at class load, so changing MyGame.BOB_IS afterwards does not resize Bob.
	 */
	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS]
			* p[MyGame.BOB_IS];
	public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS]
			* p[MyGame.BOB_IS];

	public Bob(float x, float y)
	{
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
	}
	
	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
	}
}
