/*
 * A ball with a centre, velocity and radius; each update moves it by velocity times frame time,
 * counts bufferTime down from 0.3 seconds, and adds one to rotate per call whatever the frame
 * time, which the renderer turns into 1.5 degrees.
 */
package com.oblaria.ninjagames.duobi;

import com.badlogic.gdx.math.Vector2;

public class Qiu{
	Vector2 position;
	Vector2 velocity;
	float radius;
	int type;
	int is;
	float bufferTime= 0;
	boolean flag = false;
	float rotate;
	
	//是否冰冻
	boolean isBingdong ;
	
	public Qiu(float x, float y, int type) {
		this.type = type;
		rotate = 0;
		position = new Vector2(x, y);
		velocity = new Vector2();
		bufferTime = 0.3f;
		isBingdong = false;
	}
	
	void update(float deltaTime) {
		rotate+=1;
		bufferTime -=deltaTime;
		position.x+=velocity.x*deltaTime;
		position.y+=velocity.y*deltaTime;
	}
}
