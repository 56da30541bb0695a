/*
 * This Spine character for the login screen loops animation2 on track 0, starting at x=480.
 * Because it keeps SpineActor's draw unchanged, it is drawn on every frame, unlike DengruActor0.
 */
package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/*
 * 登入画面人物
 */
public class DengruActor1 extends SpineActor {

	public DengruActor1(SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData) {
		super(renderer, polygonSpriteBatch);
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(480, 0);

        AnimationStateData stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);
        
		state.setAnimation(0, "animation2", true);
	}

	
}
