/*
 * Body that drifts rightward at 200 units per second along x only.
 */
package com.oblaria.ninjagames.wuyi;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Juan0 extends DynamicGameObject {
    static final float JUAN_WIDTH = 38;
    static final float JUAN_HEIGHT = 135;

    public Juan0(float x, float y) {
        super(x, y, JUAN_WIDTH, JUAN_HEIGHT);
        vecolity.x = 200;
    }

    void update(float deltaTime){
        position.x += vecolity.x * deltaTime;
        // Keeps the hitbox's left edge half a width left of position, so position acts as the
        // horizontal center.
        bounds.x = position.x - (JUAN_WIDTH / 2);
    }

}
