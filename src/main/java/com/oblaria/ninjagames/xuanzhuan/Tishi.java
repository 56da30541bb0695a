/*
 * index0 advances once every five update calls. WorldRenderer draws a Tishi only while index0 is
 * even, so it blinks.
 */
package com.oblaria.ninjagames.xuanzhuan;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Tishi extends DynamicGameObject{
	/**
	 * Read at class initialisation, so XuanzhuanAssets.load must run first.
	 */
	public static final float TISHI_WIDTH = XuanzhuanAssets.tishiRegion.getRegionWidth();
	public static final float TISHI_HEIGHT = XuanzhuanAssets.tishiRegion.getRegionHeight();
	float tishiTime = 0;
	int index0 = 0;
	int index1 = 0;
	boolean isHen = false;
	public Tishi(float x, float y) {
		super(x, y, TISHI_WIDTH, TISHI_HEIGHT);
		tishiTime = 0;
	}
	void update(float deltaTime){
		tishiTime += deltaTime;
		index1++;
		if(index1 >= 5){
			index0++;
			index1 = 0;
		}
	}
}
