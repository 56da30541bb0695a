/*
 * Moves the player by its velocity times deltaTime and clamps x so the hitbox stays 32 units
 * inside a 480-wide area. It then rebuilds the hitbox centred on position at 75% (pp) of the
 * sprite size.
 */
package com.oblaria.ninjagames.xialuo;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
	/**
	 * For index i above 0, BOB_WIDTH[i] * p[i] works out to half of BOB_WIDTH[0] plus +0.05 or
	 * -0.07 of BOB_WIDTH[i]. This keeps every selectable sprite close to half the first one's
	 * width.
	 */
	public static final float p[] = { 0.5f, 0.5f * Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[1]  + 0.05f, 0.5f * Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[2] -0.07f, 0.5f * Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[3]  + 0.05f};
	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS] * p[MyGame.BOB_IS];
	public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS] * p[MyGame.BOB_IS];
	public static final float pp = 0.75f;
	
	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
	}
	
	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		
		if (position.x < (BOB_WIDTH/2 * pp + 32)) {
			position.x = (BOB_WIDTH/2 * pp + 32);
		}
		else if (position.x + (BOB_WIDTH/2 * pp) > 480 - 32) {
			position.x = 480 - (BOB_WIDTH/2 * pp) - 32;
		}
		
		bounds.x = position.x - (BOB_WIDTH/2 * pp);
		bounds.y = position.y - (BOB_HEIGHT/2 * pp);
		bounds.width = BOB_WIDTH * pp;
		bounds.height = BOB_HEIGHT * pp;
	}
}
