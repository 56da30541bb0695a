/*
 * Plain mutable state read and written through package-visible fields. Only vecolity is allocated,
 * and depth starts at -5.
 */
package com.oblaria.ninjagames.shengsuo;

import com.badlogic.gdx.math.Vector2;

public class Taizi {
	int number;
	float maxDepth;
	float x;
	float depth=-5;
	Vector2 vecolity;
	float preX;
	float delta;
	public Taizi() {
		vecolity = new Vector2();
	}
}
