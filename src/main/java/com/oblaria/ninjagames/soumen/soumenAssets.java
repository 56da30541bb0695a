/*
 * Static holder for texture regions looked up by name in a given atlas. load must run before any
 * region is read, and a name missing from the atlas leaves that field null.
 */
package com.oblaria.ninjagames.soumen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class soumenAssets {
    static TextureAtlas atlas;

    static TextureRegion daoRegion;
    static TextureRegion background0Region, background1Region, background2Region, background3Region, dengRegion;

    static void load(TextureAtlas atlas) {
        daoRegion = atlas.findRegion("dao");

        background0Region = atlas.findRegion("background0");
        background1Region = atlas.findRegion("background1");
        background2Region = atlas.findRegion("background2");
        background3Region = atlas.findRegion("background3");
        dengRegion = atlas.findRegion("deng");
    }
}
