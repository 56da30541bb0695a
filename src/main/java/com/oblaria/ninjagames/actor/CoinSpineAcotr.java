/*
 * Wraps the coin skeleton in a SpineActor that starts animating on its own.
 */
package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/*
 * Flying coin (data/jinbi/jinbi.skel). Callers only move and show it, so it spins by itself.
 */
public class CoinSpineAcotr extends SpineActor {

	public CoinSpineAcotr(SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData) {
		super(renderer, polygonSpriteBatch);
		skeleton = new Skeleton(skeletonData);

        AnimationStateData stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);
        
		// Track 0 loops from construction, so the coin moves as soon as it is drawn, and
		// LevelupActor inherits the same loop. The skeleton data passed in must contain an
		// animation named "animation".
		state.setAnimation(0, "animation", true);
	}
}
