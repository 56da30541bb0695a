/*
 * Static store of this mini-game's texture regions, looked up by name in one atlas; the fields are
 * shared package-wide, so every screen instance sees whatever was loaded last.
 */
package com.oblaria.ninjagames.wuyi;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class wuyiAssets {

    static TextureRegion yingyingRegion;
    static TextureRegion taiziRegion;
    static  TextureRegion background0Region;
    static TextureRegion caoRegion;
    static TextureRegion fuhao0Region;
    static TextureRegion fuhao1Region;
    static TextureRegion kuangRegion;
    static TextureRegion shuRegion;
    static TextureRegion tiaoRegion;
    static TextureRegion zhuziRegion;
    static TextureRegion woodRegion;
    static TextureRegion right0Region;
    static TextureRegion right1Region;
    static TextureRegion up0Region;
    static TextureRegion up1Region;
    static TextureAtlas atlas;

    /**
     * Must run before Kuang or Wood is first used, since their static sizes read kuangRegion and
     * woodRegion; a name missing from the atlas leaves that field null.
     */
    static void load(TextureAtlas atlas){
        yingyingRegion = atlas.findRegion("yingying");
        taiziRegion = atlas.findRegion("taizi");
        // The region named background is stored as background0Region.
        background0Region = atlas.findRegion("background");
        caoRegion = atlas.findRegion("cao");
        fuhao0Region = atlas.findRegion("fuhao0");
        fuhao1Region = atlas.findRegion("fuhao1");
        kuangRegion = atlas.findRegion("kuang");
        shuRegion = atlas.findRegion("shu");
        tiaoRegion = atlas.findRegion("tiao");
        zhuziRegion = atlas.findRegion("zhuzi");
        woodRegion = atlas.findRegion("wood");
        right0Region = atlas.findRegion("right0");
        right1Region = atlas.findRegion("right1");
        up0Region = atlas.findRegion("up0");
        up1Region = atlas.findRegion("up1");
    }
}
