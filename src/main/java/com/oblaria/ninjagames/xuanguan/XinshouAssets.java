/*
 * Looks up five named regions from the given atlas into static fields and keeps that atlas so
 * dispose can free its textures. A name not in the atlas leaves its field null.
 */
package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class XinshouAssets {
    static TextureAtlas atlas;
    static TextureRegion tool0Region;
    static TextureRegion tool1Region;
    static TextureRegion tool2Region;
    public static TextureRegion wuxingRegion; // 五星
    public static TextureRegion rateusRegion;

    public static void load(TextureAtlas tanchuangAtlas) {// 加载资源
        atlas = tanchuangAtlas;
        tool0Region = atlas.findRegion("tool0");
        tool1Region = atlas.findRegion("tool1");
        tool2Region = atlas.findRegion("tool2");
        wuxingRegion = atlas.findRegion("wuxing");
        rateusRegion =atlas.findRegion("rateus");
    }

    /**
     * Throws NullPointerException if load never ran.
     */
    static void dispose() {// 清理资源
        atlas.dispose();
    }
}
