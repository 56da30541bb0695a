/*
 * A bobbing coin bag whose hit box grows with the coins it holds. Its sizes are the atlas region's
 * width scaled by 0.6, 0.8 and 1.0, computed once when the class loads, so
 * GongyongAssets.jinbibaoRegion must be loaded before this class is first used. update moves it up
 * and down between its spawn height and five units above, and picks the bounds size from
 * coinNumber.
 */
package com.oblaria.ninjagames.contanst;

import com.oblaria.ninjagames.ui.GongyongAssets;

public class Jinbibao extends DynamicGameObject {
	//0.8 0.6状态
	//1.0倍
	public static final float p0 = 0.6f;
	public static final float p1 = 0.8f;
	public static final float p2 = 1.0f;

	public static final float JINBIBAO_WIDTH0 = GongyongAssets.jinbibaoRegion
			.getRegionWidth() * p0;
	public static final float JINBIBAO_HEIGHT0 = GongyongAssets.jinbibaoRegion
			.getRegionWidth() * p0;
	public static final float JINBIBAO_WIDTH1 = GongyongAssets.jinbibaoRegion
			.getRegionWidth() * p1;
	public static final float JINBIBAO_HEIGHT1 = GongyongAssets.jinbibaoRegion
			.getRegionWidth() * p1;
	public static final float JINBIBAO_WIDTH2 = GongyongAssets.jinbibaoRegion
			.getRegionWidth() * p2;
	public static final float JINBIBAO_HEIGHT2 = GongyongAssets.jinbibaoRegion
			.getRegionWidth() * p2;
	// 当前状态
	public static final float JINBIBAO_WIDTH = GongyongAssets.jinbibaoRegion
			.getRegionWidth() * p2;
	public static final float JINBIBAO_HEIGHT = GongyongAssets.jinbibaoRegion
			.getRegionWidth() * p2;
	public static final float JINBIBAO_VECOLITY = 5.0f;
	public static final float JINBIBAO_DELTA = 5.0f;
	//高度
	public float low, high;
	public float lastTime;
	public int xx;
	public int yy;
	public int coinNumber;

	public Jinbibao(float x, float y) {
		// Starts at the smallest size, which matches a coinNumber of 0.
		super(x, y, JINBIBAO_WIDTH0, JINBIBAO_HEIGHT0);
		low = y;
		high = y + JINBIBAO_DELTA;
		lastTime = 0.0f;
		vecolity.set(0,JINBIBAO_VECOLITY);
	}

	public void update(float deltaTime) {
		lastTime+=deltaTime;
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		// Clamps and reverses at each end; at 5 units per second a full up-and-down cycle takes
		// two seconds, e.g. spawn y 100 swings between 100 and 105.
		if (position.y > high) {
			position.y = high;
			vecolity.y = -JINBIBAO_VECOLITY;
		} else if (position.y < low) {
			position.y = low;
			vecolity.y = JINBIBAO_VECOLITY;
		} 
		// Five or fewer coins use the 0.6 size, six to nine the 0.8 size, ten or more full size.
		if (coinNumber <= 5) {
			bounds.x = position.x - JINBIBAO_WIDTH0 / 2;
			bounds.y = position.y - JINBIBAO_HEIGHT0 / 2;
		} else if(coinNumber < 10){
			bounds.x = position.x - JINBIBAO_WIDTH1 / 2;
			bounds.y = position.y - JINBIBAO_HEIGHT1 / 2;
		} else {
			bounds.x = position.x - JINBIBAO_WIDTH2 / 2;
			bounds.y = position.y - JINBIBAO_HEIGHT2 / 2;
		}
	}

}
