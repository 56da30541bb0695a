/*
 * Holds a point and a random whole count from 3 to 5 inclusive.
 */
package com.oblaria.ninjagames.fenshen;

import com.badlogic.gdx.math.MathUtils;

public class Zhuang {

	float x;
	float y;
	int number;

	public Zhuang(float x, float y) {
		this.x = x;
		this.y = y;
		this.number = MathUtils.random(3, 5);

	}

}
