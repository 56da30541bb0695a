/*
 * A world object sized from `tishiRegion`. Each `update` counts frames in `index1` from 0 to 4,
 * and `index0` goes up by one every fifth call.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Tishi extends DynamicGameObject {

	public static final float TISHI_WIDTH = TiaoAssets.tishiRegion.getRegionWidth();
	public static final float TISHI_HEIGHT = TiaoAssets.tishiRegion.getRegionHeight();

	
	float tishiTime = 0;
	
	public Tishi(float x, float y) {
		super(x, y, TISHI_WIDTH,TISHI_HEIGHT);
		tishiTime = 0;
	}
	
	
	
	int index0 = 0, index1 = 0;
	boolean isHen = false;
	void update(float deltaTime) {
		index1++;
		if (index1 >= 5) {
			index0++;
			index1 = 0;
		}
	}

}
