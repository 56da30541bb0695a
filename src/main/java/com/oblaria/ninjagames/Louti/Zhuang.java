/*
 * A game object with a fixed 72 by 36 size, placed at the coordinates given.
 */
package com.oblaria.ninjagames.Louti;

import com.oblaria.ninjagames.contanst.GameObject;

public class Zhuang extends GameObject {
	public static final float ZHUANG_WIDTH = 72f;
	public static final float ZHUANG_HEIGHT = 36f;

	public Zhuang (float x, float y) {
		super(x, y, ZHUANG_WIDTH, ZHUANG_HEIGHT);
	}
}
