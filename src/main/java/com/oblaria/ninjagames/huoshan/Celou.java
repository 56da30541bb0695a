/*
 * A static object sized from the celou atlas region, with a link to a Platform and a time value
 * that other code reads and sets.
 */
package com.oblaria.ninjagames.huoshan;

import com.oblaria.ninjagames.contanst.GameObject;

public class Celou extends GameObject{

    /**
     * This initializer reads HuoshanAssets.celouRegion when the class loads, so HuoshanAssets.load
     * must run first or the class fails to initialize.
     */
    public static final float CELOU_WIDTH = HuoshanAssets.celouRegion.getRegionWidth();
    public static final float CELOU_HEIGHT = HuoshanAssets.celouRegion.getRegionHeight();
    Platform platform;
    float lastTime = 0;

    public Celou(float x, float y) {
        super(x,y,CELOU_WIDTH,CELOU_HEIGHT);
        lastTime = 0;
    }
}
