/*
 * Defines a DynamicGameObject with a fixed 237 × 122 size, placed at the given position and
 * carrying a boolean faced flag.
 */
package com.oblaria.ninjagames.xialuo;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Zanai extends DynamicGameObject {
	
    public static final float ZANAI_WIDTH = 237;
    public static final float ZANAI_HEIGHT = 122;

    boolean faced;

    public Zanai(boolean faced,float x, float y) {
        super(x, y, ZANAI_WIDTH, ZANAI_HEIGHT);
        this.faced = faced;
        
    }

   
}
