/*
 * A moving object with a 30x30 box centred on position. rotate grows by one on each update call,
 * so it counts frames rather than time.
 */
package com.oblaria.ninjagames.xuanzhuan;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao extends DynamicGameObject {
	int rotate = 0;
	boolean isBingdong = false;
	public Feibiao(float x, float y) {
		super(x, y, 30, 30);			
	}
	void update(float deltaTime){
		rotate++;
		position.x+=vecolity.x*deltaTime;
		position.y+=vecolity.y*deltaTime;
		bounds.x=position.x-15;
		bounds.y=position.y-15;
	}
}
