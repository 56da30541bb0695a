/*
 * Keeps a centre point and a box around it.
 */
package com.oblaria.ninjagames.contanst;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Base for every game object: position is the centre, bounds is the box centred on it.
 */
public class GameObject {
	public Vector2 position;
	public Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		// The box is offset by half the size, e.g. centre (100, 50) with 40x20 gives a box from x
		// 80 and y 40.
		bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}
}
