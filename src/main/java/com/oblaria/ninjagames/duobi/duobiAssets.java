/*
 * Static holder for the dodging game's texture regions, filled by name from an atlas in load. load
 * must run before WorldRenderer draws, since the regions are null until then; a name missing from
 * the atlas also leaves its region null, as TextureAtlas.findRegion returns null when no region
 * matches.
 */
package com.oblaria.ninjagames.duobi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class duobiAssets
{
	static TextureAtlas atlas;
	static TextureRegion background1Region;
	static TextureRegion background2Region;
	static TextureRegion background3Region;
	static TextureRegion background0Region;
	static TextureRegion caodi3Region;
	static TextureRegion caodi0Region;
	static TextureRegion caodi1Region;
	static TextureRegion caodi2Region;
	static TextureRegion diRegion;
	static TextureRegion qiu0Region;
	static TextureRegion qiu1Region;

	static void load(TextureAtlas atlas) {
		background0Region = atlas.findRegion("background0");
		background1Region = atlas.findRegion("background1");
		background2Region = atlas.findRegion("background2");
		background3Region = atlas.findRegion("background3");
		diRegion = atlas.findRegion("di");
		caodi0Region= atlas.findRegion("caodi0");
		caodi1Region= atlas.findRegion("caodi1");
		caodi2Region= atlas.findRegion("caodi2");
		caodi3Region = atlas.findRegion("caodi3");
		qiu0Region =atlas.findRegion("qiu0");
		qiu1Region =atlas.findRegion("qiu1");
	}
}
