/*
 * Thrown projectile sized at half its atlas image, moving by its velocity and counting one
 * rotation step per update.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao0 extends DynamicGameObject {
	static final float scale = 0.5f;
	/**
	 * Computed when the class first initialises, so TiaoAssets.load must run before this class is
	 * used.
	 */
	public static final float FEIBIAO0_WIDTH = TiaoAssets.feibiao0Region
			.getRegionWidth() * scale;
	public static final float FEIBIAO0_HEIGHT = TiaoAssets.feibiao0Region
			.getRegionHeight() * scale;
	int rotate = 0;
	boolean isZhuang;

	public Feibiao0(float x, float y) {
		super(x, y, FEIBIAO0_WIDTH, FEIBIAO0_HEIGHT);
		rotate = 0;
		isZhuang = false;
	}

	void update(float deltaTime) {
		// Rises by one per call, not per second, so the spin follows the frame rate.
		rotate++;
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;

		bounds.x = position.x - FEIBIAO0_WIDTH / 2;
		bounds.y = position.y - FEIBIAO0_HEIGHT / 2;

	}

}
