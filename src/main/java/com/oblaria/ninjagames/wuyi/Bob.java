/*
 * Player body sized from the selected character's sprite dimensions and moved by velocity times
 * elapsed seconds.
 */
package com.oblaria.ninjagames.wuyi;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {

    /**
     * Scales so Constants.BOB_WIDTH[i]*p[i] works out to 0.7*w0, 0.6*w0+0.15*w1, 0.5*w0+0.05*w2 or
     * 0.6*w0+0.1*w3, where wi is that width.
     */
    public static final float p[] = {
            0.7f,
            0.6f*Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[1] + 0.15f,
            0.5f*Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[2] + 0.05f,
            0.6f*Constants.BOB_WIDTH[0]/Constants.BOB_WIDTH[3] + 0.1f};

    /**
     * Fixed when the class loads, so a later change to MyGame.BOB_IS doesn't resize Bob.
     */
    public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS] * p[MyGame.BOB_IS];
    public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS] * p[MyGame.BOB_IS];
    boolean middled =true;
    float lastTime = 0;

    public Bob(float x, float y) {
        super(x, y, BOB_WIDTH, BOB_HEIGHT);
    }


    void update(float deltaTime){
        position.x += vecolity.x * deltaTime;
        position.y += vecolity.y * deltaTime;
    }
}
