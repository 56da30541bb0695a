/*
 * A world object drawn at 0.75 of `zanai1Region`'s size. Each `update` moves it vertically by its
 * velocity times `deltaTime` and sets `buffTime` from -1 to 0.5.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Zanai1 extends DynamicGameObject{
	static final float scale = 0.75f;

	public static final float ZANAI1_WIDTH = TiaoAssets.zanai1Region.getRegionWidth()*scale;
	public static final float ZANAI1_HEIGHT = TiaoAssets.zanai1Region.getRegionHeight()*scale;

	float buffTime=-1;
	boolean filp;
	public Zanai1(float x, float y) {
		super(x, y, ZANAI1_WIDTH,ZANAI1_HEIGHT);
	}
	
	void update(float deltaTime) {
		position.y += vecolity.y * deltaTime;
		buffTime = 0.5f;
	}

}
