// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
// Reads the same plain text format as SkeletonBinary (described there), not Spine JSON.
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SkeletonJson extends SkeletonBinary {
	public SkeletonJson (TextureAtlas atlas) {
		super(atlas);
	}
}
