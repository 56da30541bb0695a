/*
 * A moving player object whose size is fixed once, when the class loads, from the skin index
 * MyGame.BOB_IS; update advances the position by velocity and keeps the collision box centred on
 * it.
 */
package com.oblaria.ninjagames.feibiao;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
	public static final float pp = 0.6f;
	/**
	 * Per-skin scale factors that bring the scaled widths into line, where Wn is
	 * Constants.BOB_WIDTH[n]: skin 1 gives 0.4*W0 + 0.08*W1 and skin 2 gives exactly 0.4*W0.
	 */
	public static final float[] p = { 0.4f,
			0.4f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[1] + 0.08f,
			0.4f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[2],
			0.4f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[3] + 0.05f };

	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS]
			* p[MyGame.BOB_IS];
	public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS]
			* p[MyGame.BOB_IS];
	
	float lastTime = 0;
	
	boolean achieved = false;

	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
		lastTime=0;
	}

	void update(float deltaTime) {
		position.x = position.x + vecolity.x * deltaTime;
		position.y = position.y + vecolity.y * deltaTime;

		bounds.x = position.x - BOB_WIDTH / 2;
		bounds.y = position.y - BOB_HEIGHT / 2;

	}

}
