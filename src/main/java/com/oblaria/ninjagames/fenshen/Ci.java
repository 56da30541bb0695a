/*
 * A moving object sized from fenshenAssets.muzhuangRegion when the class is first initialized, so
 * that region must be loaded before first use; update changes only x.
 */
package com.oblaria.ninjagames.fenshen;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Ci extends DynamicGameObject{
	
	public static final float pp = 0.5f;
	public static final float ppp = 0.5f;
	public static final float  CI_WIDTH = fenshenAssets.muzhuangRegion.getRegionWidth()*pp;
	public static final float CI_HEIGHT = fenshenAssets.muzhuangRegion.getRegionHeight();
	
	boolean added ;
	boolean isOvered;

	public Ci(float x, float y) {
		super(x, y, CI_WIDTH, CI_HEIGHT);
		added = false;
		// Collision box is half the size of the drawn spike
		bounds.x = position.x - (CI_WIDTH / 2 )* pp;
		bounds.y =position.y - (CI_HEIGHT / 2 )* pp;
		bounds.width = CI_WIDTH * pp;
		bounds.height = CI_HEIGHT*pp;
		isOvered = false;
	}

	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		bounds.x = position.x - (CI_WIDTH / 2 )* pp;
	}

}
