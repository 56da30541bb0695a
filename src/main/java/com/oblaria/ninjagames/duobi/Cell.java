/*
 * A 40 by 40 coin cell; cells of type 0 stay put, while any other type moves by its velocity each
 * update and recentres its bounds on the new position.
 */
package com.oblaria.ninjagames.duobi;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Cell extends DynamicGameObject{
	public static final float CELL_WIDTH = 40;
	public static final float CELL_HEIGHT = 40;
	int type;
	int counter = 0;
	public Cell(float x, float y) {
		super(x, y, CELL_WIDTH, CELL_HEIGHT);
	}
	
	void update(float deltaTime) {
		if(type != 0) {
			position.x+=vecolity.x*deltaTime;
			position.y+=vecolity.y*deltaTime;
			bounds.x = position.x - Cell.CELL_WIDTH/2;
			bounds.y = position.y - Cell.CELL_HEIGHT/2;
		}
	}
}
