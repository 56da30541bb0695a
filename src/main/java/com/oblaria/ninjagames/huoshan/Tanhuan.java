/*
 * A fixed 40 by 40 object with an index and a flag that other code reads and sets.
 */
package com.oblaria.ninjagames.huoshan;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Tanhuan extends DynamicGameObject {
    public static final float TANHUAN_HEIGHT = 40f;
    public static final float TANHUAN_WIDTH = 40f;
    int index;
    boolean isOvered = false;
    public Tanhuan(float x, float y) {
        super(x, y, TANHUAN_WIDTH, TANHUAN_HEIGHT);
    }

}
