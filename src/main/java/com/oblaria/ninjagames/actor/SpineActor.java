/*
 * This Scene2D actor advances and draws a Spine skeleton. Subclasses must set skeleton and state
 * before act or draw runs, because both use these fields without checks. act multiplies the
 * actor's scale into the root bone only while world transforms are computed. draw pauses the
 * stage's SpriteBatch and renders the skeleton through a PolygonSpriteBatch that uses the same
 * projection.
 */
package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * * 扩展Actor，
 * 能够展示spine动画
 * A custom Scene2D actor for drawing a Spine skeleton.
 *
 */
public class SpineActor extends Actor {
	public Skeleton skeleton;
	public AnimationState state;
    SkeletonRenderer renderer;
    PolygonSpriteBatch polygonSpriteBatch;

    /**
     *
     * @param renderer 骨骼渲染器
     * @param polygonSpriteBatch 多边形批处理器
     */
    public SpineActor (SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch) {
        this.renderer = renderer;
        this.polygonSpriteBatch = polygonSpriteBatch;    
    }
    
	@Override
	public void act(float delta){
        // The root bone's own scale is saved here and restored at the end of act, so the actor's
        // scale never compounds between frames. With a root scale of 1 and an actor scale of 2,
        // the result is 2 on every frame rather than 2, then 4, then 8.
        float oldscaleX =  skeleton.findBone("root").getScaleX();
        float oldscaleY =  skeleton.findBone("root").getScaleY();
        skeleton.findBone("root").setScale(getScaleX()*oldscaleX, getScaleY()*oldscaleY);
		super.act(delta);
		state.update(delta);
		state.apply(skeleton);
		skeleton.updateWorldTransform();
        skeleton.findBone("root").setScale(oldscaleX, oldscaleY);

	}

	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		// Draw non-polygon batched images.
		batch.end();

		// The stage batch has just ended so that only one batch is drawing at a time. Copying its
		// projection puts the skeleton in the stage's coordinates.
		polygonSpriteBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polygonSpriteBatch.begin();
		// This sets the skeleton's alpha to parentAlpha rather than multiplying the two.
		skeleton.getColor().a = parentAlpha;
		skeleton.setPosition(getX(), getY());
		renderer.draw(polygonSpriteBatch, skeleton);
		polygonSpriteBatch.end();

		// Restarts the stage batch so that the actors drawn after this one still render.
		batch.begin();
	}
	/**
	 * 更新动作
	 * @param status  状态
	 */
    public void updateAnimation(int status){
    	// Resets the bones to their setup pose before switching animations. Status 1 plays atk4
    	// once and queues looping idlefront with a delay of 0.65. Any status other than 0 or 1
    	// goes straight to idlefront.
    	skeleton.setToSetupPose();
    	if(status==0)
    		state.setAnimation(0, "meditationfront", true);//冥想
    	else if(status==1){
    		state.setAnimation(0, "atk4", false);			//发动技能
    		state.addAnimation(0, "idlefront", true, 0.65f);
    	}
    	else
    		state.setAnimation(0, "idlefront", true);//呼吸
    }    
}
