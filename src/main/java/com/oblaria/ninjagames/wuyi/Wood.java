/*
 * Body sized from the wood atlas region and moved under acceleration: each update adds accel to
 * velocity, then velocity to position, and advances a frame counter and an elapsed-time clock.
 */
package com.oblaria.ninjagames.wuyi;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Wood extends DynamicGameObject {
    public static final float WOOD_WIDTH = wuyiAssets.woodRegion.getRegionWidth();
    public static final float WOOD_HEIGHT = wuyiAssets.woodRegion.getRegionHeight();
    int rotate = 0;
    public float stateTime = 0;

    public Wood(float x, float y) {
        super(x, y, WOOD_WIDTH, WOOD_HEIGHT);
    }

    void update(float deltaTime){
        rotate ++;
        stateTime += deltaTime;
        // Velocity is updated first, so this frame's move already uses the new speed.
        vecolity.x += accel.x * deltaTime;
        vecolity.y += accel.y * deltaTime;
        position.x += vecolity.x * deltaTime;
        position.y += vecolity.y * deltaTime;
    }
}
