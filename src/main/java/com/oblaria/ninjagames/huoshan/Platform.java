/*
 * A moving platform whose collision box is narrower than its drawn size; update moves it only
 * horizontally and keeps the narrowed box centred on it.
 */
package com.oblaria.ninjagames.huoshan;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Platform extends DynamicGameObject {
    float k;
    float width;
    float height;
    int type;
    boolean hasTanhuan;

    public Platform(float x, float y, float width, float height,int type) {
        super(x, y, width, height);
        // For example, width 200 gives a box 150 wide starting at x - 75.
        bounds.x = x - (width * 0.75f) * 0.5f;
        bounds.width = width * 0.75f;
        // Full width and height are kept here because bounds.width no longer holds the drawn
        // width.
        this.width = width;
        this.height = height;
        this.type = type;
        hasTanhuan = false;

    }
    void update(float deltaTime){
        position.x += vecolity.x * deltaTime;
        bounds.x = position.x - (width * 0.75f) * 0.5f;
        modify(deltaTime);
    }
}
