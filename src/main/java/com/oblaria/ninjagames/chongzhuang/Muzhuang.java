/*
 * Holds one post's position, a timer that starts at zero, and an index.
 */
package com.oblaria.ninjagames.chongzhuang;

public class Muzhuang {
	float x, y;
	float lastTime = 0;
	int index;

	public Muzhuang(float x, float y) {
		this.x = x;
		this.y = y;
		lastTime = 0;
	}
}
