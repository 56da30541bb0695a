/*
 * A Jinbibao at a given position with an added int jinbiNumber.
 */
package com.oblaria.ninjagames.Louti;

import com.oblaria.ninjagames.contanst.Jinbibao;

public class LoutiJinbibao extends Jinbibao{
	int jinbiNumber;
	public LoutiJinbibao(float x, float y) {
		super(x, y);
	}
	
}
