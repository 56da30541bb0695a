// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
package com.esotericsoftware.spine;

public class Bone {
	final String name;
	float scaleX = 1, scaleY = 1, rotation;

	Bone (String name) {
		this.name = name;
	}

	public float getScaleX () {
		return scaleX;
	}

	public float getScaleY () {
		return scaleY;
	}

	public void setScale (float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setRotation (float rotation) {
		this.rotation = rotation;
	}

	/**
	 * Resets to fixed 1, 1 and 0, where Spine restores the bone data's setup values.
	 */
	void setToSetupPose () {
		scaleX = 1;
		scaleY = 1;
		rotation = 0;
	}
}
