/*
 * A second projectile type that mirrors Feibiao0: it takes its size from feibiao1Region and
 * recentres its box after each velocity step.
 */
package com.oblaria.ninjagames.feibiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao1 extends DynamicGameObject {
	public static final float p = 0.4f;
	public static final float pp = 0.8f;

	/**
	 * This uses the same 0.32 scaling, fixed when the class initialises, so the regions must be
	 * loaded before this class is first used.
	 */
	public static final float FEIBIAO1_WIDTH = FeibiaoAssets.feibiao1Region
			.getRegionWidth() * p * pp;
	public static final float FEIBIAO1_HEIGHT = FeibiaoAssets.feibiao1Region
			.getRegionHeight() * p * pp;

	float rotate = 0;

	public Feibiao1(float x, float y) {
		super(x, y, FEIBIAO1_WIDTH, FEIBIAO1_HEIGHT);
	}

	void update(float deltaTime) {
		position.x = position.x + vecolity.x * deltaTime;
		position.y = position.y + vecolity.y * deltaTime;

		bounds.x = position.x - FEIBIAO1_WIDTH / 2;
		bounds.y = position.y - FEIBIAO1_HEIGHT / 2;
	}
}
