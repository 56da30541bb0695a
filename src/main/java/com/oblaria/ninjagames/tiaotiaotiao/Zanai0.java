/*
 * A world object drawn at 0.75 of `zanai0Region`'s size. Each `update` moves it vertically by
 * `vecolity.y` × `deltaTime` and sets `buffTime` to 0.5.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Zanai0 extends DynamicGameObject {
	/**
	 * For example, a region 100 pixels wide gives a bounds width of 75.
	 */
	static final float scale = 0.75f;

	public static final float ZANAI0_WIDTH = TiaoAssets.zanai0Region.getRegionWidth()*scale;
	public static final float ZANAI0_HEIGHT = TiaoAssets.zanai0Region.getRegionHeight()*scale;

	boolean filp;
	public float buffTime=-1;
	public Zanai0(float x, float y) {
		super(x, y, ZANAI0_WIDTH,ZANAI0_HEIGHT);
	}
	
	
	void update(float deltaTime) {
		position.y += vecolity.y * deltaTime;
		buffTime = 0.5f;
	}

}
