/*
 * A 40 by 40 moving cell that shifts by velocity times deltaTime on each update and keeps its
 * collision box centred on its position.
 */
package com.oblaria.ninjagames.feibiao;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Cell extends DynamicGameObject {
	public static final float CELL_HEIGHT = 40f;
	public static final float CELL_WIDTH = 40f;
	boolean is = false;
	boolean gg = false;

	public Cell(float x, float y) {
		super(x, y, CELL_WIDTH, CELL_HEIGHT);
	}

	void update(float deltaTime) {
		position.x = position.x + vecolity.x * deltaTime;
		position.y = position.y + vecolity.y * deltaTime;

		bounds.x = position.x - CELL_WIDTH / 2;
		bounds.y = position.y - CELL_HEIGHT / 2;
	}

}
