/*
 * A falling object linked to a Platform; while done is false its update moves it vertically and
 * keeps the collision box centred, and modify runs on every call.
 */
package com.oblaria.ninjagames.huoshan;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Shitou extends DynamicGameObject {
    public static final float SHITOU_HEIGHT = 60;
    public static final float SHITOU_WIDTH = 60;

    Platform platform;
    float dstY;
    boolean flag = false;
    float lastTime = 0;

    public Shitou(float x, float y) {
        super(x, y, SHITOU_WIDTH, SHITOU_HEIGHT);
        flag = false;
    }

    void update(float deltaTime){
        if (!done) {
            position.y += vecolity.y * deltaTime;
            // 30 is half of SHITOU_HEIGHT, so the box stays centred; x is not moved here.
            bounds.y = position.y - 30;
        }
        modify(deltaTime);

    }

}
