/*
 * Holds this game mode's texture regions as static fields, filled by a single call to load with a
 * texture atlas. Other classes read the fields directly, and some size constants are derived from
 * them, so load must run before those classes are used.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TiaoAssets {

	static TextureRegion background0Region;
	static TextureRegion background1Region;
	static TextureRegion background2Region;
	static TextureRegion background3Region;

	public static TextureRegion jiantou0Region;
	public static TextureRegion jiantou1Region;

	static TextureRegion bianRegion;
	static TextureRegion taiziRegion;
	static TextureRegion zanai0Region;
	static TextureRegion zanai1Region;

	static TextureRegion tishiRegion;
	static TextureRegion feibiao0Region;
	static TextureRegion diRegion;

	static TextureAtlas atlas;

	/**
	 * Each region is looked up by name; findRegion returns null for a name the atlas lacks,
	 * leaving that field null.
	 */
	static void load(TextureAtlas atlas) {

		background0Region = atlas.findRegion("background0");
		background1Region = atlas.findRegion("background1");
		background2Region = atlas.findRegion("background2");
		background3Region = atlas.findRegion("background3");

		jiantou0Region = atlas.findRegion("jiantou0");
		jiantou1Region = atlas.findRegion("jiantou1");

		// This region's width sets the side border that Bob bounces off.
		bianRegion = atlas.findRegion("bian");
		taiziRegion = atlas.findRegion("taizi");
		zanai0Region = atlas.findRegion("zanai0");
		zanai1Region = atlas.findRegion("zanai1");

		tishiRegion = atlas.findRegion("tishi");
		feibiao0Region = atlas.findRegion("feibiao0");
		diRegion = atlas.findRegion("di");

	}

}
