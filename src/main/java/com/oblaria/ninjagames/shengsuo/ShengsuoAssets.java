/*
 * Fills package-level static region fields for the rope stage from an atlas the caller supplies.
 * It neither creates nor disposes that atlas, so the regions stay usable only while the owner
 * keeps the atlas loaded. load must run before any screen or renderer reads these fields.
 */
package com.oblaria.ninjagames.shengsuo;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ShengsuoAssets {
	static TextureAtlas atlas;
	
	static TextureRegion moonRegion;
	static TextureRegion dianRegion;
	static TextureRegion background0Region;
	static TextureRegion background1Region;
	static TextureRegion background2Region;
	static TextureRegion background3Region;
	
	static TextureRegion diRegion;
	static TextureRegion hengRegion;
	static TextureRegion shu0Region;
	static TextureRegion shu1Region;
	static TextureRegion shengzi0Region;
	static TextureRegion shengzi1Region;
	static TextureRegion qiangRegion;
	static TextureRegion wumuRegion;
	static TextureRegion wuyanRegion;
	static TextureRegion yingyingRegion;
	static TextureRegion zhongxinregion;
	static TextureRegion dengRegion;
	/**
	 * Called by ShengsuoScreen only after the asset manager reports the atlas loaded. Every field
	 * is reassigned from the atlas passed in, so a later call replaces all regions at once.
	 */
	static void load(TextureAtlas atlas){
		moonRegion=atlas.findRegion("moon");
		dianRegion=atlas.findRegion("dian");
		background0Region=atlas.findRegion("background0");
		background1Region=atlas.findRegion("background1");
		background2Region=atlas.findRegion("background2");
		background3Region=atlas.findRegion("background3");
		
		diRegion=atlas.findRegion("di");
		hengRegion=atlas.findRegion("heng");
		shu0Region=atlas.findRegion("shu0");
		shu1Region=atlas.findRegion("shu1");
		shengzi0Region=atlas.findRegion("shengzi0");
		shengzi1Region=atlas.findRegion("shengzi1");
		qiangRegion=atlas.findRegion("qiang");
		wumuRegion=atlas.findRegion("wumu");
		wuyanRegion=atlas.findRegion("wuyan");
		yingyingRegion=atlas.findRegion("yingying");
		zhongxinregion=atlas.findRegion("zhongxin");
		dengRegion=atlas.findRegion("deng");
	}
}
