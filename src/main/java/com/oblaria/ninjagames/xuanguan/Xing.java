/*
 * Holds one marker's position. update moves it right at 75 and down at 100 units per second, while
 * World shifts x directly.
 */
package com.oblaria.ninjagames.xuanguan;

public class Xing {
    public static final float VELOCITY = 75;
    public static final float DELTA_ROTATE = 50;

    float x;
    float y;
    float rotation;

    public Xing(float x, float y) {
        this.x = x;
        this.y = y;
        this.rotation = 0;
    }

    void update(float deltaTime) {
            x += VELOCITY * deltaTime;
            y -= deltaTime * 100;
    }
}
