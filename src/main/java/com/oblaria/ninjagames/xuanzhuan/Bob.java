/*
 * Player object sized from Constants by a per-character factor selected by MyGame.BOB_IS. update
 * moves it by velocity and keeps a collision box half its size, centred on position.
 */
package com.oblaria.ninjagames.xuanzhuan;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
	/**
	 * p[0] is 0.3. Entry i scales character i to character 0's scaled width, plus 0.05. For
	 * example, widths 100 and 120 give p[1] = 100*0.3/120 + 0.05 = 0.3.
	 */
	public static final float[] p = new float[] {0.3f,Constants.BOB_WIDTH[0]*0.3f/Constants.BOB_WIDTH[1] +0.05f,Constants.BOB_WIDTH[0]*0.3f/Constants.BOB_WIDTH[2]+0.05f,Constants.BOB_WIDTH[0]*0.3f/Constants.BOB_WIDTH[3]+0.05f};
	/**
	 * Computed once, when the class is initialised; a later change of BOB_IS does not resize Bob.
	 */
	public static final float BOB_WIDTH=Constants.BOB_WIDTH[MyGame.BOB_IS]*p[MyGame.BOB_IS];
	public static final float BOB_HEIGHT=Constants.BOB_HEIGHT[MyGame.BOB_IS]*p[MyGame.BOB_IS];
	public float rotate = 0;
	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);				
	}
	void update(float deltaTime){
		position.x+=vecolity.x*deltaTime;
		position.y+=vecolity.y*deltaTime;
		bounds.x=position.x-BOB_WIDTH/2*0.5f;
		bounds.y=position.y-BOB_HEIGHT/2*0.5f;
		bounds.width = BOB_WIDTH/2;
		bounds.height = BOB_HEIGHT/2;
	}
}
