/*
 * Body sized from the kuang atlas region and moved horizontally at a speed the caller passes to
 * each update, with its hitbox kept centered on position.
 */
package com.oblaria.ninjagames.wuyi;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Kuang extends DynamicGameObject {
    /**
     * Read when the class initializes, so wuyiAssets.load must have run before Kuang is first used
     * or this throws.
     */
    public static final float KUANG_WIDTH = wuyiAssets.kuangRegion.getRegionWidth();
    public static final float KUANG_HEIGHT = wuyiAssets.kuangRegion.getRegionHeight();
    int is = 0;
    int counter;
    float lastTime = 0;
    int type;
    boolean added0 ,added1;
    boolean isWood = false;
    int face;
    int kuangIndex;
    public Kuang(float x, float y) {
        super(x, y, KUANG_WIDTH, KUANG_HEIGHT);
        is = 0;
        lastTime = 0;
        added0 = false;
        added1 = false;
        isWood = false;
    }

    void update(float deltaTime,float speed){
        position.x += speed * deltaTime;
        bounds.x = position.x-(KUANG_WIDTH/2);
    }
}
