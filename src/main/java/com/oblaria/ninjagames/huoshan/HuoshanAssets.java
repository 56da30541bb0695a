/*
 * Holds the texture regions for this screen in shared static fields, which load fills from a
 * TextureAtlas by region name. Until load runs, the fields are null, so objects that read them,
 * such as Celou's size constants and the screen's tutorial images, depend on load being called
 * first. Calling load again replaces every region it assigns.
 */
package com.oblaria.ninjagames.huoshan;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HuoshanAssets {
    static TextureAtlas atlas;
    static TextureRegion backgroundRegion;
    static TextureRegion buttonRegion;
    static TextureRegion he0Region;
    static TextureRegion he1Region;
    static TextureRegion platform0Region;
    static TextureRegion platform1Region;
    static TextureRegion platform2Region;
    static TextureRegion zhuangRegion;
    static TextureRegion leftQiangRegion;
    static TextureRegion rightQiangRegion;
    static TextureRegion yuRegion;
    static TextureRegion taiziRegion;
    static TextureRegion pingdiRegion;
    static TextureRegion shitouRegion;
    static TextureRegion tanhuanRegion;
    static TextureRegion celouRegion;

    /**
     * TextureAtlas.findRegion returns null for a name the atlas lacks, so a renamed region shows
     * up later as a null field rather than as an error here.
     */
    static void load(TextureAtlas atlas){

        backgroundRegion = atlas.findRegion("background");
        he0Region = atlas.findRegion("he0");
        he1Region = atlas.findRegion("he1");
        platform0Region = atlas.findRegion("platform0");
        platform1Region = atlas.findRegion("platform1");
        platform2Region = atlas.findRegion("platform2");
        zhuangRegion = atlas.findRegion("zhuang");
        leftQiangRegion = atlas.findRegion("leftQiang");
        rightQiangRegion = atlas.findRegion("rightQiang");
        yuRegion = atlas.findRegion("yu");
        taiziRegion = atlas.findRegion("taizi");
        pingdiRegion = atlas.findRegion("pingdi");
        shitouRegion = atlas.findRegion("shitou");
        tanhuanRegion = atlas.findRegion("tanhuan");
        celouRegion = atlas.findRegion("celou");

    }
}
