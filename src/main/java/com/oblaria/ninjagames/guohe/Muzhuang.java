/*
 * A post whose width is derived from its tile count, moving along x only.
 */
package com.oblaria.ninjagames.guohe;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

/**
 * A post topped by a row of number san1 tiles; position.x is its centre. World passes width 0:
 * the post is as wide as its tile row, the same half-width (number * san1 width / 2) World uses
 * to test where the stick lands.
 */
public class Muzhuang extends DynamicGameObject {
	int number;
	int index;
	float width;
	float height;

	public Muzhuang(float x, float y, float width, float height, int number) {
		// The width argument is not used here or below: both the bounds and the field take number
		// times the tile width, e.g. 3 tiles 40 pixels wide give 120.
		super(x, y, number * GuoheAssets.san1Region.getRegionWidth(), height);
		this.number = number;
		this.width = number * GuoheAssets.san1Region.getRegionWidth();
		this.height = height;
	}

	void update(float deltaTime) {
		// Only x moves; y stays where it was constructed.
		position.x += vecolity.x * deltaTime;
	}
}
