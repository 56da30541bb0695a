/*
 * Fills its own 15-slot array from the regions "xuanguanTu0" to "xuanguanTu14" of the given atlas;
 * absent names leave null slots.
 */
package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class XiaoYPeituAssets {
    public static TextureRegion[] xuanguanTu = new TextureRegion[15];
    public static void load(TextureAtlas xhhAtlas) {
        for (int i = 0; i < 15; i++) {
            xuanguanTu[i] = xhhAtlas.findRegion("xuanguanTu" + i);
        }
    }
}
