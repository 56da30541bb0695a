/*
 * A 40 by 40 object that moves only along x; update shifts the position by velocity times delta
 * and re-centres the bounds horizontally.
 */
package com.oblaria.ninjagames.fenshen;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Cell extends DynamicGameObject{
	
	public static final float CELL_HEIGHT = 40;
	public static final float CELL_WIDTH = 40;
	int  is ;

	public Cell(float x, float y) {
		super(x, y,CELL_WIDTH, CELL_HEIGHT);
	}

	void update(float deltaTime) {
		position.x += vecolity.x * deltaTime;
		bounds.x = position.x - CELL_WIDTH /2;
	}

}
