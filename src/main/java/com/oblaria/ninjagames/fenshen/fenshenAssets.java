/*
 * A static holder for this mode's texture regions, filled by load and read directly by other
 * classes in the package, such as the size constants of Ci and Muzhuang and the screen's hint
 * images. Because those constants read regions during class initialization, load has to run before
 * those classes are first used.
 */
package com.oblaria.ninjagames.fenshen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class fenshenAssets {

	static TextureAtlas atlas;

	static TextureRegion background0Region;
	static TextureRegion background1Region;
	static TextureRegion background2Region;
	static TextureRegion background3Region;
	

	static TextureRegion platform0Region;
	static TextureRegion platform1Region;
	
	static TextureRegion yun0Region;
	static TextureRegion yun1Region;
	static TextureRegion yun2Region;
	
	static TextureRegion caoregion;
	static TextureRegion muzhuangRegion;
	static TextureRegion ciRegion;
	static TextureRegion shikuaiRegion;
	
	
	static TextureRegion zhuang0Region;
	static TextureRegion zhuang1Region;
	static TextureRegion zhuang2Region;

	
	/**
	 * Each region is looked up by name; findRegion returns null for a missing name, and that only
	 * shows up later when the region is used.
	 */
	static void load(TextureAtlas atlas) {

		background0Region = atlas.findRegion("background0");
		background1Region = atlas.findRegion("background1");
		background2Region = atlas.findRegion("background2");
		background3Region = atlas.findRegion("background3");
	
		platform0Region = atlas.findRegion("platform0");
		platform1Region = atlas.findRegion("platform1");

		yun0Region = atlas.findRegion("yun0");
		yun1Region = atlas.findRegion("yun1");
		yun2Region = atlas.findRegion("yun2");
		
		caoregion = atlas.findRegion("cao");
		muzhuangRegion = atlas.findRegion("muzhuang");
		ciRegion = atlas.findRegion("ci");
		
		zhuang0Region = atlas.findRegion("zhuang0");
		zhuang1Region = atlas.findRegion("zhuang1");
		zhuang2Region = atlas.findRegion("zhuang2");

	}

}
