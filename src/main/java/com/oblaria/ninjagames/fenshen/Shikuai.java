/*
 * A static object at 0.6 times the pixel size of shikuaiRegion, fixed when the class is
 * initialized; it has no update and carries two flags that start false.
 */
package com.oblaria.ninjagames.fenshen;

import com.oblaria.ninjagames.contanst.GameObject;

public class Shikuai extends GameObject{
	
	public static final float p = 0.6f;
	
	public static final float SHIKUAI_WIDTH = fenshenAssets.shikuaiRegion.getRegionWidth()*p;
	public static final float SHIKUAI_HEIGHT = fenshenAssets.shikuaiRegion.getRegionHeight()*p;
	
	boolean added = false;
	
	boolean isOvered = false;

	public Shikuai(float x, float y) {
		super(x, y, SHIKUAI_WIDTH, SHIKUAI_HEIGHT);
	}

}
