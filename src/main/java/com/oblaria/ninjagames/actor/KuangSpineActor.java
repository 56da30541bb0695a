/*
 * Wraps the highlight skeleton with a new Skeleton and an empty AnimationState, so it stays still
 * until a caller sets a track.
 */
package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/*
 * Level row highlight (data/kuang/kuang.skel); callers play "animation2".
 */
public class KuangSpineActor extends SpineActor {

	public KuangSpineActor(SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData) {
		super(renderer, polygonSpriteBatch);
		skeleton = new Skeleton(skeletonData);

        AnimationStateData stateData = new AnimationStateData(skeletonData);
        // The state has no mix times, so a later animation change is an instant cut.
        state = new AnimationState(stateData);
	}
}
