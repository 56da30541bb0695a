/*
 * Static holder for the guohe screen's texture regions. load looks up each region by name in a
 * given TextureAtlas, and other classes in the package then read the package-private fields
 * directly.
 */
package com.oblaria.ninjagames.guohe;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GuoheAssets {
	
	/**
	 * GuoheScreen wraps this region in a NinePatch and stretches it to flash a highlight under a
	 * muzhuang.
	 */
	static TextureRegion guangRegion;
	
	static TextureRegion background0Region;
	static TextureRegion background1Region;
	static TextureRegion background2Region;
	static TextureRegion background3Region;
	
	static TextureRegion buttonRegion;
	
	static TextureRegion he0Region;
	static TextureRegion he1Region;
	
	static TextureRegion muzhuangregion;
	
	static TextureRegion san0Region;
	static TextureRegion san1Region;
	
	static TextureRegion zhuzhiRegion;
	
	static TextureRegion tishiRegion;
	static TextureRegion bingdongRegion;
	
	/**
	 * Must run before any region is read. TextureAtlas.findRegion returns null for a name it
	 * lacks, so a missing entry leaves its field null instead of failing here.
	 */
	public static void load(TextureAtlas atlas) {
		guangRegion = atlas.findRegion("guang");
		background0Region = atlas.findRegion("background0");
		background1Region = atlas.findRegion("background1");
		background2Region = atlas.findRegion("background2");
		background3Region = atlas.findRegion("background3");
		buttonRegion = atlas.findRegion("button");
		he0Region = atlas.findRegion("he0");
		he1Region = atlas.findRegion("he1");
		muzhuangregion = atlas.findRegion("muzhuang");
		san0Region = atlas.findRegion("san0");
		san1Region = atlas.findRegion("san1");
		zhuzhiRegion = atlas.findRegion("zhuzhi");
		tishiRegion = atlas.findRegion("tishi");
		bingdongRegion = atlas.findRegion("bingdong");
	}

}
