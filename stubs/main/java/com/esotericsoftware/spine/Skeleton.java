// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// Holds the bones' pose, position, flip and colour; there are no slots or attachments.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class Skeleton {
	final SkeletonData data;
	final Array<Bone> bones = new Array<Bone>();
	final Color color = new Color(1, 1, 1, 1);
	float x, y;
	boolean flipX, flipY;

	public Skeleton (SkeletonData data) {
		this.data = data;
		for (int i = 0; i < data.boneNames.size; i++)
			bones.add(new Bone(data.boneNames.get(i)));
	}

	/**
	 * A null name gives null here; Spine throws IllegalArgumentException.
	 */
	public Bone findBone (String boneName) {
		for (int i = 0; i < bones.size; i++)
			if (bones.get(i).name.equals(boneName)) return bones.get(i);
		return null;
	}

	public Bone getRootBone () {
		return bones.size == 0 ? null : bones.first();
	}

	public void setPosition (float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getY () {
		return y;
	}

	public Color getColor () {
		return color;
	}

	public void setFlipX (boolean flipX) {
		this.flipX = flipX;
	}

	public void setFlip (boolean flipX, boolean flipY) {
		this.flipX = flipX;
		this.flipY = flipY;
	}

	/** Nothing to advance: the skeleton's clock only times attachments, and the stand-in has none. */
	public void update (float delta) {
	}

	/** Nothing to compute: the stand-in has no world transforms to draw. */
	public void updateWorldTransform () {
	}

	/**
	 * Resets bones only; Spine also resets each slot's setup colour and attachment.
	 */
	public void setToSetupPose () {
		setBonesToSetupPose();
	}

	public void setBonesToSetupPose () {
		for (int i = 0; i < bones.size; i++)
			bones.get(i).setToSetupPose();
	}
}
