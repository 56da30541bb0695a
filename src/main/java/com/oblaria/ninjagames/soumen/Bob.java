/*
 * Player character whose size is scaled per ninja type. Its update moves it by velocity and keeps
 * its bounds centred on its position.
 */
package com.oblaria.ninjagames.soumen;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
	// Size scale per ninja type, indexed by MyGame.BOB_IS
	public static final float p[] = {0.4f, (Constants.BOB_WIDTH[0] * 0.4f / Constants.BOB_WIDTH[1]) + 0.09f, (Constants.BOB_WIDTH[0] * 0.4f / Constants.BOB_WIDTH[2]) - 0.05f, (Constants.BOB_WIDTH[0] * 0.4f / Constants.BOB_WIDTH[3]) + 0.05f};
	/**
	 * Static finals are fixed when the class loads, so MyGame.BOB_IS is read only once. For type 1
	 * the width works out to 0.4 * width[0] + 0.09 * width[1], close to the scaled type-0 width.
	 */
	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS] * p[MyGame.BOB_IS];//create BOB_WIDTH variable
	public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS] * p[MyGame.BOB_IS];//create BOB_HEIGHT variable

	float lastTime = 0;
	boolean faced = true;


	public Bob(float x, float y) {//Bob Constructor
		super(x, y, BOB_WIDTH, BOB_HEIGHT);//Constructor of the superclass
		lastTime = 0;
	}

	void update(float deltaTime) {
		position.add(vecolity.x * deltaTime, vecolity.y * deltaTime);
		// The bounds are offset by half the size so that position stays their centre.
		bounds.x = position.x - BOB_WIDTH / 2;
		bounds.y = position.y - BOB_HEIGHT / 2;
	}

}
