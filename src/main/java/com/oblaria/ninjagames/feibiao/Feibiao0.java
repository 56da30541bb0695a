/*
 * A moving projectile whose size comes from its atlas region and whose box is recentred on its
 * position after each velocity step.
 */
package com.oblaria.ninjagames.feibiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao0 extends DynamicGameObject {
	public static final float p = 0.4f;
	public static final float pp = 0.8f;

	/**
	 * This is read when the class initialises, so FeibiaoAssets.load must run first; the region is
	 * scaled by 0.32, so a 100-pixel region gives 32.
	 */
	public static final float FEIBIAO0_WIDTH = FeibiaoAssets.feibiao0Region
			.getRegionWidth() * p * pp;
	public static final float FEIBIAO0_HEIGHT = FeibiaoAssets.feibiao0Region
			.getRegionHeight() * p * pp;

	float rotate = 0;

	boolean isBingdong = false;

	public Feibiao0(float x, float y) {
		super(x, y, FEIBIAO0_WIDTH, FEIBIAO0_HEIGHT);
	}

	void update(float deltaTime) {
		position.x = position.x + vecolity.x * deltaTime;
		position.y = position.y + vecolity.y * deltaTime;

		bounds.x = position.x - FEIBIAO0_WIDTH / 2;
		bounds.y = position.y - FEIBIAO0_HEIGHT / 2;
	}

}
