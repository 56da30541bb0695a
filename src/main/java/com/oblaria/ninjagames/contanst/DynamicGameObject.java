/*
 * Base for moving game objects: adds velocity and acceleration vectors to the inherited position
 * and bounds, plus state for a one-off dip-and-return offset that modify advances each frame while
 * done is set.
 */
package com.oblaria.ninjagames.contanst;

import com.badlogic.gdx.math.Vector2;

public class DynamicGameObject extends GameObject{

	public boolean done;//是否是上升的
	public float doneY;//上升初始高度
	public float deltaY;//差值
	public float buffer;//缓冲
	public float doneVelocity;//上升速度
	
	
	public Vector2 vecolity;
	public Vector2 accel;
	public DynamicGameObject(float x, float y, float width, float height) {
		super(x, y, width, height);
		done = false;
		doneY = 0;
		deltaY = 0;
		buffer = 0;
		vecolity = new Vector2();
		accel = new Vector2();
	}
	//回弹缓冲：降到-deltaY后反向，回到0时结束
	public void modify(float deltaTime)
	{
		if(done)
		{
			buffer+=doneVelocity*deltaTime;
			if(buffer<-deltaY)
			{
				buffer = -deltaY;
				doneVelocity*=-1;
			}
			// Callers must start doneVelocity negative; a positive start ends the dip on the very
			// first frame. Trace with deltaY 10, doneVelocity -50 and frames of 0.1: buffer goes
			// -5, -10, clamps at -10 and flips to +50, then -5, 0, 5, and ends at 0.
			if(doneVelocity>0&&buffer>0)
			{
				done = false;
				buffer = 0;
			}
		}
		
	}

}
