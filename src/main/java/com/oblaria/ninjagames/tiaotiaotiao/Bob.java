/*
 * Player body that moves by its velocity each step, is held between two side border strips of a
 * 480-wide field, and keeps its collision box centred on its position.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
	public static final float pp = 0.6f;
	/**
	 * Scale per skin index: index 2 uses 0.35 × width0 / width2, so its drawn width equals index
	 * 0's (0.35 × width0); indexes 1 and 3 add 0.05 on top.
	 */
	public static final float[] p = new float[] { 0.35f,
			0.35f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[1] + 0.05f,
			0.35f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[2],
			0.35f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[3] + 0.05f };

	/**
	 * Fixed once at class load from MyGame.BOB_IS, which must be 0 to 3; for index 0 it is width0
	 * × 0.35 × 0.6 = 0.21 × width0.
	 */
	public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS]
			* p[MyGame.BOB_IS] * pp;
	public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS]
			* p[MyGame.BOB_IS] * pp;

	float lastTime = 0;

	float dunTime = 0;

	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
		lastTime = 0;

	}

	void update(float deltaTime) {

		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		// bounce off the side borders
		if (position.x - BOB_WIDTH / 2 < TiaoAssets.bianRegion
				.getRegionWidth()) {
			// Pin the body against the left strip and send it back at half speed.
			position.x = BOB_WIDTH / 2 + TiaoAssets.bianRegion.getRegionWidth();
			vecolity.x *= -0.5f;
		} else if (position.x + BOB_WIDTH / 2 > 480
				- TiaoAssets.bianRegion.getRegionWidth()) {
			position.x = (480
					- TiaoAssets.bianRegion.getRegionWidth() - BOB_WIDTH / 2);
			vecolity.x *= -0.5f;

		}

		// Bounds hold the bottom-left corner, half the size away from the centre.
		bounds.x = position.x - BOB_WIDTH / 2;
		bounds.y = position.y - BOB_HEIGHT / 2;
	}

}
