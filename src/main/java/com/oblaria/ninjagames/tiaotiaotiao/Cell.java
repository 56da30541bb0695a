/*
 * Grid cell that drifts by its velocity each step and keeps its collision box centred on its
 * position.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Cell extends DynamicGameObject {
	public static final float CELL_WIDTH = 39.2f;
	public static final float CELL_HEIGHT = 38.4f;
	public static final float p = 0.8f;
	int index;

	int gridColumn;
	int gridRow;
	int c1;
	boolean left;
	boolean isMoved = false;
	boolean ok;

	public Cell(float x, float y) {
		super(x, y, CELL_WIDTH, CELL_HEIGHT);
		isMoved = false;
		ok = false;
	}

	void update(float deltaTime) {

		position.x += vecolity.x * deltaTime;
		position.y += vecolity.y * deltaTime;
		// The corner sits half a cell from the centre: with CELL_WIDTH 39.2 that is x − 19.6.
		bounds.x = position.x - CELL_WIDTH / 2;
		bounds.y = position.y - CELL_HEIGHT / 2;
	}

}
