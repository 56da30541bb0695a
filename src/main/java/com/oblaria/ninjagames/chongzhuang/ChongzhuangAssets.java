/*
 * Holds the named texture regions that chongzhuang draws, looked up from an atlas and stored in
 * static fields shared across the package. load must run before any region is used, because until
 * then every field is null.
 */
package com.oblaria.ninjagames.chongzhuang;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ChongzhuangAssets {
	static TextureAtlas atlas;
	static TextureRegion daoRegion;
	static TextureRegion backgroundRegion;
	static TextureRegion button0Region;
	static TextureRegion button1Region;
	static TextureRegion depthRegion;
	static TextureRegion muzhuangRegion;
	static TextureRegion taizi0Region;
	static TextureRegion taizi1Region;
	static TextureRegion taizi2Region;
	static TextureRegion xiushiRegion;

	/**
	 * Each call overwrites all ten regions from the given atlas. A name the atlas lacks leaves
	 * that field null, since findRegion returns null for unknown names.
	 */
	static void load(TextureAtlas atlas) {
		daoRegion = atlas.findRegion("dao");
		backgroundRegion = atlas.findRegion("background");
		button0Region = atlas.findRegion("button0");
		button1Region = atlas.findRegion("button1");
		depthRegion = atlas.findRegion("depth");
		muzhuangRegion = atlas.findRegion("muzhuang");
		taizi0Region = atlas.findRegion("taizi0");
		taizi1Region = atlas.findRegion("taizi1");
		taizi2Region = atlas.findRegion("taizi2");
		xiushiRegion = atlas.findRegion("xiushi");
	}
}
