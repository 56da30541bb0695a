// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// Draws nothing: the stand-in skeletons have no attachments.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public class SkeletonRenderer {
	boolean premultipliedAlpha;

	/**
	 * Empty, where Spine draws each slot's attachment through the batch.
	 */
	public void draw (PolygonSpriteBatch batch, Skeleton skeleton) {
	}

	public void setPremultipliedAlpha (boolean premultipliedAlpha) {
		this.premultipliedAlpha = premultipliedAlpha;
	}
}
