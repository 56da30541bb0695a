/*
 * Stores a position and speed v. Each update, x moves by deltaTime times the given speed, and is
 * toggles between 0 and 1 every 10 calls.
 */
package com.oblaria.ninjagames.feibiao;

public class Zhunxing {
	int index;
	float x, y, v;
	float stateTime = 0;
	float is;
	float count;
	
	public Zhunxing(float x, float y, float v) {
		this.x = x;
		this.y = y;
		this.v = v;
		is = 0;
		count = 0;
		stateTime = 0;
	}


	void update(float deltaTime, float zzv) {
	
		count++;
		if(count == 10){
			count = 0;
			is++;
			is = is%2;
		}
		x += deltaTime * zzv;
	}

}
