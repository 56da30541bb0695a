/*
 * Holds a position x, y and an int field is, with no behaviour.
 */
package com.oblaria.ninjagames.soumen;

public class Feibiao {
    int is;
    float x, y;

    public Feibiao(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
