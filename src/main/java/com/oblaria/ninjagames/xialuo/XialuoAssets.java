/*
 * Holds the texture regions for this level as static fields that any class in the package can
 * read. load fills every region field by looking up a name in the atlas passed in, so it must run
 * before any field is read; until then the fields are null. libGDX's findRegion returns null for a
 * name missing from the atlas, so a renamed atlas entry leaves only its field null.
 */
package com.oblaria.ninjagames.xialuo;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class XialuoAssets {
    static TextureAtlas atlas;

    static TextureRegion background0Region;
    static TextureRegion zanaiRegion;
    static TextureRegion background1Region;
    static TextureRegion background2Region;

    static TextureRegion qiqiuRegion;
    static TextureRegion qiangRegion;
    static TextureRegion ta0Region;
    static TextureRegion ta1Region;
    static TextureRegion ta2Region;
    static TextureRegion ta3Region;
    static TextureRegion shuRegion;
    static TextureRegion yun0Region;
    static TextureRegion yun1Region;
    static TextureRegion zhongdianRegion;

    /**
     * Reads from the parameter, which hides the static atlas field of the same name, so that field
     * is not set here.
     */
    static void load(TextureAtlas atlas) {

        background0Region = atlas.findRegion("background0");
        background1Region = atlas.findRegion("background1");
        background2Region = atlas.findRegion("background2");

        // The field name and the atlas entry name differ here: qiqiuRegion is looked up under
        // "qiu2".
        qiqiuRegion = atlas.findRegion("qiu2");
        zanaiRegion = atlas.findRegion("zanai");
        qiangRegion = atlas.findRegion("qiang");
        ta0Region = atlas.findRegion("ta0");
        ta1Region = atlas.findRegion("ta1");
        ta2Region = atlas.findRegion("ta2");
        ta3Region = atlas.findRegion("ta3");
        shuRegion = atlas.findRegion("shu");
        yun0Region = atlas.findRegion("yun0");
        yun1Region = atlas.findRegion("yun1");
        zhongdianRegion = atlas.findRegion("zhongdian");
    }

}
