// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// A named animation with a duration; it has no timelines.
package com.esotericsoftware.spine;

public class Animation {
	final String name;
	final float duration;

	Animation (String name, float duration) {
		this.name = name;
		this.duration = duration;
	}

	public float getDuration () {
		return duration;
	}
}
