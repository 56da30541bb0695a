/*
 * Thrown star that moves by velocity each update, counts its updates for the renderer's spin, and
 * keeps a collision box half its drawn size centred on it.
 */
package com.oblaria.ninjagames.zhizhutiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao extends DynamicGameObject {
	
	public static final float p = 0.5f;
	public static final float pp = 0.5f;
	/**
	 * Read from the atlas when the class loads, so zhizhuAssets.load must have run before Feibiao
	 * is first used, or feibiao1Region is still null.
	 */
	public static final float FEIBIAO_WIDTH = zhizhuAssets.feibiao1Region.getRegionWidth()
			* p;
	public static final float FEIBIAO_HEIGHT = zhizhuAssets.feibiao1Region.getRegionHeight()
			* p;
	int face;
	int counter = 0;
	float bufferTime = 0;
	boolean isSfx;
	
	public Feibiao(float x, float y) {
		super(x, y, FEIBIAO_WIDTH, FEIBIAO_HEIGHT);
		bufferTime = 0;
		isSfx = false;
	}
	
	void update(float deltaTime) {
		// Counts update calls rather than time; the renderer turns this into 10 degrees of
		// rotation per call, so spin speed follows frame rate.
		counter++;
		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		
		// pp halves the drawn size, so hits need more overlap than the picture suggests.
		bounds.x = position.x - (FEIBIAO_WIDTH / 2) * pp;
		bounds.y = position.y - (FEIBIAO_HEIGHT / 2) * pp;
		bounds.width = FEIBIAO_WIDTH * pp;
		bounds.height = FEIBIAO_HEIGHT * pp;
	}
	
}
