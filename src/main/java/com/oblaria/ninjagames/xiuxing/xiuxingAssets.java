/*
 * Keeps six named regions from the xiuxing atlas in static fields; load must run before any of
 * them is read.
 */
package com.oblaria.ninjagames.xiuxing;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class xiuxingAssets {
    static TextureAtlas atlas;

    static TextureRegion quanRegion, backgroundRegion , feibiaoRegion , zuziRegion,huanRegion,caodiRegion;


    static void load (TextureAtlas atlas){
        quanRegion = atlas.findRegion("quan");
        backgroundRegion = atlas.findRegion("background");
        feibiaoRegion = atlas.findRegion("feibiao");
        zuziRegion = atlas.findRegion("zuzi");
        huanRegion = atlas.findRegion("huan");
        caodiRegion = atlas.findRegion("caodi");
    }


}
