/*
 * Tall, narrow body (21 by 170) whose position advances by velocity times elapsed seconds; the
 * constructor sets no velocity, so it stays put until a caller sets one.
 */
package com.oblaria.ninjagames.wuyi;

import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Feibiao extends DynamicGameObject {

    public static final float FEIBIAO_WIDTH = 21;
    public static final float FEIBIAO_HEIGHT = 170;
    public Feibiao(float x, float y) {
        super(x, y, FEIBIAO_WIDTH, FEIBIAO_HEIGHT);
    }


    void update(float deltaTime){
        position.x += vecolity.x * deltaTime;
        position.y += vecolity.y * deltaTime;
    }
}
