// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
//
// The stand-in .skel format (read by both SkeletonBinary and SkeletonJson): plain UTF-8 text, one
// declaration per line; lines of any other kind (blank lines, comments starting with '#') are skipped.
//     bone <name> [<parent>]          the first bone is "root", with no parent
//     animation <name> <duration>     duration in seconds, > 0
// The format is not checked: the placeholders are written to it. The atlas is accepted but no region
// is needed from it; the scale is stored only.
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SkeletonBinary {
	final TextureAtlas atlas;
	float scale = 1;

	public SkeletonBinary (TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public void setScale (float scale) {
		this.scale = scale;
	}

	public SkeletonData readSkeletonData (FileHandle file) {
		SkeletonData data = new SkeletonData();
		for (String line : file.readString("UTF-8").split("\r?\n")) {
			String[] w = line.trim().split("\\s+");
			if (w[0].equals("bone"))
				data.boneNames.add(w[1]);
			else if (w[0].equals("animation"))
				data.animations.add(new Animation(w[1], Float.parseFloat(w[2])));
		}
		return data;
	}
}
