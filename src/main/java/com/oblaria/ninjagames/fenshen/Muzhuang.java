/*
 * A moving object at 0.6 times the muzhuangRegion size, read at class initialization, so
 * fenshenAssets must be loaded before first use; update moves it along x only.
 */
package com.oblaria.ninjagames.fenshen;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Muzhuang extends DynamicGameObject{
	
	public static final float p = 0.6f;
	public static final float pp = 0.5f;
	public static final float  MUZHUANG_WIDTH =fenshenAssets.muzhuangRegion.getRegionWidth() * p;
	public static final float MUZHUANG_HEIGHT = fenshenAssets.muzhuangRegion.getRegionHeight()*p;
	
	boolean isOvered = false;
	boolean added = false;
	
	public Muzhuang(float x, float y) {
		super(x, y, MUZHUANG_WIDTH, MUZHUANG_HEIGHT);
		isOvered = false;
	}

	void update(float deltaTime) {
		System.out.println("v = " + vecolity.x);
		position.x += vecolity.x * deltaTime;
		// Keeps the box centred horizontally; the y bounds stay as set at construction.
		bounds.x = position.x - MUZHUANG_WIDTH /2;
	}

}
