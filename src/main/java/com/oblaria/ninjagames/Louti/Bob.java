/*
 * A moving object whose size is fixed once, when the class loads, from the character index
 * MyGame.BOB_IS, and whose position advances by its velocity on each update.
 */
package com.oblaria.ninjagames.Louti;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject {
    /**
     * Per-character scale: each scaled width works out to 0.65 times character 0's width, plus or
     * minus a small share of its own width.
     */
    public static final float[] p = {0.65f, 0.65f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[1] + 0.1f,
        0.65f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[2] - 0.15f, 0.65f * Constants.BOB_WIDTH[0] / Constants.BOB_WIDTH[3] + 0.05f};

    public static final float BOB_WIDTH =
        Constants.BOB_WIDTH[MyGame.BOB_IS]
            * p[MyGame.BOB_IS];
    public static final float BOB_HEIGHT =
        Constants.BOB_HEIGHT[MyGame.BOB_IS]
            * p[MyGame.BOB_IS];

    public Bob(float x, float y) {
        super(x, y, BOB_WIDTH, BOB_HEIGHT);
    }

    /**
     * Each axis moves by velocity times delataTime.
     */
    void update(float delataTime) {
        position.x += vecolity.x * delataTime;
        position.y += vecolity.y * delataTime;
    }
}
