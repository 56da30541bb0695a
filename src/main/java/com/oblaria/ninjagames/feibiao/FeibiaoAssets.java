/*
 * Holds the texture regions for this mode as static fields shared by the game classes; load fills
 * them by name from a given atlas, and it must run before Feibiao0 or Feibiao1 is first used,
 * since their sizes read these regions.
 */
package com.oblaria.ninjagames.feibiao;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FeibiaoAssets {
	static TextureAtlas atlas;

	static TextureRegion background0Region, background1Region,
			background2Region, background3Region, background4Region,
			background5Region, background6Region;

	static TextureRegion zhunxing0Region, zhunxing1Region, zuziRegion;

	static TextureRegion feibiao0Region, feibiao1Region;
	static TextureRegion cao0Region, cao1Region, denglongRegion, dengRegion,shengziRegion;

	static TextureRegion xingRegion;

	/**
	 * The parameter shadows the static atlas field, which this method leaves unchanged; libGDX
	 * findRegion returns null for a name not in the atlas, so a missing entry leaves that field
	 * null.
	 */
	static void load(TextureAtlas atlas) {
		background0Region = atlas.findRegion("background0");
		background1Region = atlas.findRegion("background1");
		background2Region = atlas.findRegion("background2");
		background3Region = atlas.findRegion("background3");
		background4Region = atlas.findRegion("background4");
		background5Region = atlas.findRegion("background5");
		background6Region = atlas.findRegion("background6");
		
		cao0Region=atlas.findRegion("cao0");
		cao1Region=atlas.findRegion("cao1");
		
		dengRegion=atlas.findRegion("deng");
		xingRegion = atlas.findRegion("xing");
		
		shengziRegion=atlas.findRegion("shengzi");
		
		feibiao0Region = atlas.findRegion("feibiao0");
		feibiao1Region = atlas.findRegion("feibiao1");
		denglongRegion=atlas.findRegion("denglong");
		
		zhunxing0Region = atlas.findRegion("zhunxing0");
		zhunxing1Region = atlas.findRegion("zhunxing1");
		zuziRegion=atlas.findRegion("zuzi");
	}
}
