/*
 * Loads the loading-screen texture atlas and caches named regions from it in package-level static
 * fields. load must run before any region is read. dispose frees the atlas, after which every
 * cached region points at released texture memory.
 */
package com.oblaria.ninjagames.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LoadAssets {
	static TextureAtlas atlas;
	
	static TextureRegion baidiRegion;
	static TextureRegion diRegion;
	static TextureRegion cloud0Region;
	static TextureRegion cloud1Region;
	static TextureRegion dianRegion;
	static TextureRegion feibiaoRegion;
	static TextureRegion loadingRegion;
	static TextureRegion renwuRegion;
	static TextureRegion tiao1Region;
	static TextureRegion backgroundRegion;
	static void load(){
		atlas=new TextureAtlas(Gdx.files.internal("ui/load/load.atlas"));

		baidiRegion=atlas.findRegion("baidi");
		diRegion=atlas.findRegion("di");
		// The zero-based field names map to atlas regions numbered from one, so cloud0Region holds
		// "cloud1".
		cloud0Region=atlas.findRegion("cloud1");
		cloud1Region=atlas.findRegion("cloud2");
		dianRegion=atlas.findRegion("dian");
		feibiaoRegion=atlas.findRegion("feibiao");
		loadingRegion=atlas.findRegion("loading");
		renwuRegion=atlas.findRegion("ren");
		tiao1Region=atlas.findRegion("tiao1");
		backgroundRegion=atlas.findRegion("bg");
	}
	static void dispose(){
		atlas.dispose();
	}
}
