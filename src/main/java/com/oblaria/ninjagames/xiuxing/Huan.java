/*
 * Holds its own TextureRegion made from xiuxingAssets.huanRegion and a state timer that starts at
 * zero.
 */
package com.oblaria.ninjagames.xiuxing;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Huan {
	float stateTime = 0;	
	TextureRegion region;
	
	public Huan() {
		region = new TextureRegion(xiuxingAssets.huanRegion);
	}
}
