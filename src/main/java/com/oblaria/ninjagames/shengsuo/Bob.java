/*
 * A player body that moves each frame by its velocity and keeps its bounds centred on its
 * position. Its size is fixed once, when the class initialises, from the character index in
 * MyGame.BOB_IS, so a later change to that index does not resize it.
 */
package com.oblaria.ninjagames.shengsuo;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {

	/**
	 * Entry i cancels character i's own width: BOB_WIDTH[i]*p[i] gives Constants.BOB_WIDTH[0]*0.35
	 * for every index, plus 0.05*BOB_WIDTH[i] for indices 1 and 3.
	 */
	public static final float[] p={
		0.35f,
		Constants.BOB_WIDTH[0]*0.35f/Constants.BOB_WIDTH[1]+0.05f,
		Constants.BOB_WIDTH[0]*0.35f/Constants.BOB_WIDTH[2],
		Constants.BOB_WIDTH[0]*0.35f/Constants.BOB_WIDTH[3]+0.05f,
	};
	public static final float BOB_WIDTH =Constants.BOB_WIDTH[MyGame.BOB_IS]*p[MyGame.BOB_IS];
	public static final float BOB_HEIGHT=Constants.BOB_HEIGHT[MyGame.BOB_IS]*p[MyGame.BOB_IS];
	public Bob(float x, float y) {

		super(x, y, BOB_WIDTH, BOB_HEIGHT);
	}

	void update (float deltaTime) {
		position.x+=vecolity.x*deltaTime;
		
		position.y+=vecolity.y*deltaTime;
		bounds.x=position.x-BOB_WIDTH/2;
		bounds.y=position.y-BOB_HEIGHT/2;
	}
	
}
