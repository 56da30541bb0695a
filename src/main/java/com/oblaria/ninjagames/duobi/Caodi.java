/*
 * Position and type of one grass piece; renderCaodi draws type 0, type 1 and any other value with
 * three different regions.
 */
package com.oblaria.ninjagames.duobi;

public class Caodi {
	float x,y;
	float rx;
	int type;
	
	public Caodi(float x,float y){
		this.x = x;
		this.y = y;
	}
}
