/*
 * Plain holder of a type code and an x,y point, with a visited flag that starts false.
 */
package com.oblaria.ninjagames.wuyi;

public class Thing {
    int type;
    float x;
    float y;
    boolean visited = false;
    public Thing(int type,float x ,float y){
        this.type = type;
        this.x = x;
        this.y = y;
        visited = false;
    }
}
