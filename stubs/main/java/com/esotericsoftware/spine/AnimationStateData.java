// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// The stand-in does not blend: setMix only checks that both animations exist, as Spine does; durations are dropped.
package com.esotericsoftware.spine;

public class AnimationStateData {
	final SkeletonData skeletonData;
	float defaultMix;

	public AnimationStateData (SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
	}

	public void setDefaultMix (float defaultMix) {
		this.defaultMix = defaultMix;
	}

	public void setMix (String fromName, String toName, float duration) {
		find(fromName);
		find(toName);
	}

	Animation find (String animationName) {
		Animation animation = skeletonData.findAnimation(animationName);
		if (animation == null) throw new IllegalArgumentException("Animation not found: " + animationName);
		return animation;
	}
}
