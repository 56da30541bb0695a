package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/*
 * Shop preview of ninja 2 (data/renzhe2/renzhe3/renzhe.skel). It is shown before
 * updateAnimation is ever called, so it starts in the idle loop updateAnimation(1) returns to.
 */
public class Renzhe2 extends SpineActor {

	public Renzhe2(SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData) {
		super(renderer, polygonSpriteBatch);
		skeleton = new Skeleton(skeletonData);

        AnimationStateData stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);
        
		state.setAnimation(0, "idlefront", true);
	}
}
