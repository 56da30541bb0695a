/*
 * A zero-sized object that only moves left, by its x velocity times the frame time.
 */
package com.oblaria.ninjagames.shengsuo;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Deng extends DynamicGameObject {
	public Deng(float x, float y) {
		super(x, y, 0, 0);
	}
	void update(float deltaTime){
		position.x-=vecolity.x*deltaTime;
	}
}
