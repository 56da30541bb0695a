/*
 * Static holder for the game's images, filled by looking up named regions in a texture atlas.
 */
package com.oblaria.ninjagames.zhizhutiao;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class zhizhuAssets {
	
	static TextureAtlas atlas;
	static TextureRegion anqi0Region, anqi1Region, taiziRegion, background0Region, background1Region,
			background2Region, background3Region, background5Region, feibiao1Region;
	
	/**
	 * Must run before Feibiao is first used or a WorldRenderer is built, since both read
	 * feibiao1Region; findRegion gives null for a name the atlas lacks.
	 */
	static void load(TextureAtlas atlas) {
		background0Region = atlas.findRegion("background0");
		background1Region = atlas.findRegion("background1");
		background2Region = atlas.findRegion("background2");
		background3Region = atlas.findRegion("background3");
		background5Region = atlas.findRegion("background5");
		taiziRegion = atlas.findRegion("taizi");
		feibiao1Region = atlas.findRegion("feibiao1");
		anqi0Region = atlas.findRegion("anqi0");
		anqi1Region = atlas.findRegion("anqi1");
	}
}
