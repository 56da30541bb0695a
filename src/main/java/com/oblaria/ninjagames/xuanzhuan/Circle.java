/*
 * Plain state for one ring, advanced by update.
 */
package com.oblaria.ninjagames.xuanzhuan;

/**
 * A spinning ring: (x, y) is the centre. nowRotate is the drawn angle in degrees and turns by
 * rotateSpeed per second, the same way World turns bob.rotate by deltaRotate. type picks the
 * ring picture (0 = qiu0, otherwise qiu1); World never sets it.
 */
public class Circle {
	float x, y, radius;
	float rotateSpeed;
	float nowRotate;
	int type;
	int index;
	boolean added;

	public Circle(float x, float y, float radius) {
		this.x = x;
		this.y = y;
		this.radius = radius;
	}

	void update(float deltaTime) {
		// The angle is never wrapped, so it keeps growing past 360. For example, rotateSpeed 90
		// over a 1/60 s frame adds 1.5 degrees.
		nowRotate += rotateSpeed * deltaTime;
	}
}
