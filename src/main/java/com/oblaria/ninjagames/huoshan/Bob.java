/*
 * A player object whose size is fixed from the selected character's dimensions and whose update
 * moves it by velocity, keeps x inside the playfield and recenters its collision box.
 */
package com.oblaria.ninjagames.huoshan;

import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

public class Bob extends DynamicGameObject{

    /**
     * Index 0 uses 0.4; the others are set so that each character's width times its scale comes
     * out near BOB_WIDTH[0]*0.4, with 0.05 added for indices 1 and 3.
     */
    public static final float[] scales = new float[] {
            0.4f,(Constants.BOB_WIDTH[0]*0.4f) / Constants.BOB_WIDTH[1]+0.05f,
            (Constants.BOB_WIDTH[0]*0.4f)/ Constants.BOB_WIDTH[2],
            (Constants.BOB_WIDTH[0]*0.4f)/ Constants.BOB_WIDTH[3] + 0.05f

    };
    /**
     * Computed once when the class loads, so changing MyGame.BOB_IS later does not resize any Bob.
     */
    public static final float BOB_WIDTH = Constants.BOB_WIDTH[MyGame.BOB_IS]*scales[MyGame.BOB_IS];
    public static final float BOB_HEIGHT = Constants.BOB_HEIGHT[MyGame.BOB_IS]*scales[MyGame.BOB_IS];

    float delta;
    float middle;
    int counter = 0;

    float pre = 0;
    public Bob(float x, float y) {
        super(x,y,BOB_WIDTH,BOB_HEIGHT);
        counter = 0;
    }

    void update(float deltaTime){
        position.x += vecolity.x * deltaTime;
        position.y += vecolity.y * deltaTime;

        // Only x is clamped, to the range 50 to 430; y is left free.
        if(position.x < 50){
            position.x = 50;
        }else if(position.x > 480 - 50){
            position.x = 480 - 50;
        }
        // Bounds are placed so that position stays at the box centre.
        bounds.x = position.x - Bob.BOB_WIDTH / 2;
        bounds.y = position.y - Bob.BOB_HEIGHT / 2;

        modify(deltaTime);

    }
}
