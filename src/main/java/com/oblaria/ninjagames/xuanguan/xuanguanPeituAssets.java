/*
 * Fills a fixed 15-slot array from the given atlas, so that slot i holds the region named
 * "xuanguanTu" followed by i.
 */
package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class xuanguanPeituAssets {
	public static TextureRegion[]xuanguanTu = new TextureRegion[15];
	public static void load(TextureAtlas attlas){
		for(int i = 0;i < 15;i++){
			xuanguanTu[i] = attlas.findRegion("xuanguanTu" + i);
		}
	}
}
