/*
 * Player character whose size is taken from Constants for the character index MyGame.BOB_IS and
 * multiplied by the matching factor in p. Its collision box is 80 percent of that size and stays
 * centred on the position as update moves it by velocity.
 */
package com.oblaria.ninjagames.xiuxing;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
	public static final float pp = 0.8f;
	public static final float [] p = {0.5f, Constants.BOB_WIDTH[0]*0.5f/Constants.BOB_WIDTH[1] + 0.05f, Constants.BOB_WIDTH[0]*0.5f/Constants.BOB_WIDTH[2]-0.05f,Constants.BOB_WIDTH[0]*0.5f/Constants.BOB_WIDTH[3]};
   public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS]  * p[MyGame.BOB_IS]; 
   public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS]  * p[MyGame.BOB_IS]; 
    
	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH ,BOB_HEIGHT );
		 // Example: a 100 by 50 body gives an 80 by 40 box whose corner sits 40 left of and 20
		 // below the centre. The box size is set only here, and update moves only its corner.
		 bounds.x = position.x - BOB_WIDTH/2 * pp;
		 bounds.y = position.y - BOB_HEIGHT/2 * pp;
		 bounds.width = BOB_WIDTH * pp;
		 bounds.height = BOB_HEIGHT * pp;
	}
	
	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
			
		bounds.x = position.x - BOB_WIDTH/2 * pp;
		bounds.y = position.y - BOB_HEIGHT/2 * pp;	
	}
}
