/*
 * Holds the package's texture regions for the Louti scenes as static fields, filled by a single
 * call to load with an atlas that holds each named region.
 */
package com.oblaria.ninjagames.Louti;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LoutiAssets {
	static TextureAtlas atlas;
	static TextureRegion background0Region;
	static TextureRegion background1Region;
	static TextureRegion background2Region;
	static TextureRegion background3Region;
	static TextureRegion bianRegion;
	static TextureRegion zhuangRegion;
	static TextureRegion moonRegion;
	static TextureRegion yunRegion;
	static TextureRegion button0Region;
	static TextureRegion button1Region;
	static TextureRegion diRegion;
    /**
     * Must run before any region is drawn, since every region field stays null until then.
     * libGDX's findRegion also returns null for a name the atlas lacks, so a misspelled name only
     * fails later, when that region is used.
     */
    static void load(TextureAtlas atlas){
    	background0Region = atlas.findRegion("background0");
    	background1Region = atlas.findRegion("background1");
    	background2Region = atlas.findRegion("background2");
    	background3Region = atlas.findRegion("background3");
    	bianRegion = atlas.findRegion("bian");
    	zhuangRegion = atlas.findRegion("zhuang");
    	moonRegion = atlas.findRegion("moon");
    	yunRegion = atlas.findRegion("yun");
    	button0Region = atlas.findRegion("button0");
    	button1Region = atlas.findRegion("button1");
    	diRegion = atlas.findRegion("di");
    	
    }
}
