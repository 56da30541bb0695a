/*
 * Body with a fixed 40 by 40 size that moves by velocity each update.
 */
package com.oblaria.ninjagames.wuyi;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Coin extends DynamicGameObject {
    public static final float COIN_WIDTH = 40;
    public static final float COIN_HEIGHT = 40;
    float lastTime = 0;

    public Coin(float x, float y){
        super(x, y, COIN_WIDTH, COIN_HEIGHT);
    }

    void update(float deltaTime){
        // Accumulates elapsed seconds across updates.
        lastTime += deltaTime;
        position.x += vecolity.x * deltaTime;
        position.y += vecolity.y * deltaTime;
    }

}
