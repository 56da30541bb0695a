/*
 * This is the player object for chongzhuang. Its size is the character's base size from Constants
 * multiplied by bobScales, with both arrays indexed by MyGame.BOB_IS. update moves it only along x
 * by its velocity and recentres bounds on position.
 */
package com.oblaria.ninjagames.chongzhuang;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
	/**
	 * Scales each character relative to index 0 at 0.3. For example, index 1 gets 0.3·w0/w1 +
	 * 0.05.
	 */
	public static final float bobScales[] = {0.3f
	                                         ,0.3f*Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[1]+0.05f
	                                         ,0.3f*Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[2]-0.05f
	                                         ,0.3f*Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[3]};
	/**
	 * These values are read once, when the class is initialised, so changing MyGame.BOB_IS later
	 * does not resize Bob.
	 */
	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS]*bobScales[MyGame.BOB_IS];
    public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS]*bobScales[MyGame.BOB_IS];

    float preX = 0;
    float preY = 0;
    
	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
	}

	void update(float deltaTime) {

		position.x += vecolity.x*deltaTime;
		bounds.x = position.x - BOB_WIDTH / 2;
		bounds.y = position.y - BOB_HEIGHT / 2;

	}

}
