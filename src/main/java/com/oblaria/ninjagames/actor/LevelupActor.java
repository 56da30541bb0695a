package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/*
 * Level-up marker (data/locked/locked.skel). Callers only move and show it, so it plays by itself.
 */
public class LevelupActor extends SpineActor {

	public LevelupActor(SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData) {
		super(renderer, polygonSpriteBatch);
		skeleton = new Skeleton(skeletonData);

        AnimationStateData stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);
        
		state.setAnimation(0, "animation", true);
	}
}
