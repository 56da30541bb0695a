/*
 * This Spine character for the login screen plays animation1 once, starting at x=480, and then
 * stops being drawn. The shared flag MyGame.dengru0Ended is cleared when the actor is built and
 * set by the listener's end callback. Once the flag is set, draw still renders one more frame and
 * skips every frame after that.
 */
package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.oblaria.ninjagames.MyGame;

/*
 * 登入画面人物
 */
public class DengruActor0 extends SpineActor {
	/**
	 * Counts the draw calls made after dengru0Ended becomes true. Drawing stops once this count
	 * passes 1.
	 */
	int frameIndex = 0;

	public DengruActor0(SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData) {
		super(renderer, polygonSpriteBatch);
		// Clears any flag left over from an earlier instance, so this actor is not hidden from its
		// first frame.
		if(MyGame.dengru0Ended)
			MyGame.dengru0Ended = false;
		skeleton = new Skeleton(skeletonData);
		skeleton.setPosition(480, 0);

        AnimationStateData stateData = new AnimationStateData(skeletonData);
        state = new AnimationState(stateData);
        
		state.setAnimation(0, "animation1", false);
		state.addListener(new AnimationState.AnimationStateListener() {
			
			@Override
			public void start(int trackIndex) {
			}
			
			@Override
			public void event(int trackIndex, Event event) {
			}
			
			@Override
			public void end(int trackIndex) {
				MyGame.dengru0Ended = true;
			}
			
			@Override
			public void complete(int trackIndex, int loopCount) {
			}
		});
	}

	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		if(MyGame.dengru0Ended)
			frameIndex ++;
		// The first draw after the flag is set raises frameIndex to 1 and still renders. The next
		// draw makes it 2, so that draw and every later one are skipped.
		if(frameIndex<=1)
			super.draw(batch, parentAlpha);
	}

}
