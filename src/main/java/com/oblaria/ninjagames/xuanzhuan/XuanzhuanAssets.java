/*
 * Stores regions looked up by name in a caller-supplied atlas. load must run before WorldRenderer
 * is constructed or Tishi is first used, because their field initialisers read these regions. A
 * name the atlas lacks leaves its field null.
 */
package com.oblaria.ninjagames.xuanzhuan;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class XuanzhuanAssets {
	static TextureAtlas atlas;
	static TextureRegion taiziRegion;
	static TextureRegion buttonRegion;
	static TextureRegion backgroundRegion;
	static TextureRegion qiu0Region;
	static TextureRegion qiu1Region;
	static TextureRegion qiu2Region;
	static TextureRegion feibiaoRegion;
	static TextureRegion tishiRegion;
	static TextureRegion diRegion;
	static void load(TextureAtlas atlas){
		diRegion = atlas.findRegion("di");
		tishiRegion = atlas.findRegion("tishi");
		feibiaoRegion = atlas.findRegion("feibiao");
		backgroundRegion = atlas.findRegion("background");	
		qiu0Region = atlas.findRegion("qiu0");
		qiu1Region = atlas.findRegion("qiu1");
		qiu2Region = atlas.findRegion("qiu2");
		buttonRegion = atlas.findRegion("button");
		taiziRegion = atlas.findRegion("taizi");
		
		
	}
	
}
