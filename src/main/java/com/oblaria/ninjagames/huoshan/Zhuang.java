/*
 * A tall moving object whose collision box is narrowed to 60 percent of its width and moves with
 * it.
 */
package com.oblaria.ninjagames.huoshan;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Zhuang extends DynamicGameObject {
    public static final float ZHUANG_HEIGHT = 559f;
    public static final float ZHUANG_WIDTH = 99f;
    public Zhuang(float x, float y) {
        super(x, y, ZHUANG_WIDTH, ZHUANG_HEIGHT);
        // 99 * 0.6 gives a box 59.4 wide.
        bounds.width = bounds.width * 0.6f;
    }
    void update(float deltaTime){
        position.x += vecolity.x * deltaTime;
        position.y += vecolity.y * deltaTime;
        // 0.3 of the full width is half the narrowed width, which keeps the box centred.
        bounds.x = position.x - ZHUANG_WIDTH*0.3f;
        bounds.y = position.y - ZHUANG_HEIGHT*0.5f;
        // Above y 275 the vertical speed flips and grows, so +100 becomes -250.
        if(position.y > 275){
            vecolity.y *= -2.5;
        }

    }
}
