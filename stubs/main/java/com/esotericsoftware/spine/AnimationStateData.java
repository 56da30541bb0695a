// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// Stores the mix durations; the stand-in does not blend, so they have no visible effect.
package com.esotericsoftware.spine;

import java.util.HashMap;

public class AnimationStateData {
	final SkeletonData skeletonData;
	final HashMap<String, Float> mixes = new HashMap<String, Float>();
	float defaultMix;

	public AnimationStateData (SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
	}

	public void setDefaultMix (float defaultMix) {
		this.defaultMix = defaultMix;
	}

	public void setMix (String fromName, String toName, float duration) {
		mixes.put(find(fromName).name + "\n" + find(toName).name, duration);
	}

	Animation find (String animationName) {
		Animation animation = skeletonData.findAnimation(animationName);
		if (animation == null) throw new IllegalArgumentException("Animation not found: " + animationName);
		return animation;
	}
}
