// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// Bone names and named animations, as read by SkeletonBinary (format described there).
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class SkeletonData {
	final Array<String> boneNames = new Array<String>();
	final Array<Animation> animations = new Array<Animation>();

	/** Returns null if there is no animation with that name. */
	public Animation findAnimation (String animationName) {
		for (int i = 0; i < animations.size; i++)
			if (animations.get(i).name.equals(animationName)) return animations.get(i);
		return null;
	}
}
