// Stand-in for the Spine 2.x runtime (com.esotericsoftware.spine), written from this project's callers; not the real library.
//
// The stand-in .skel format (read by both SkeletonBinary and SkeletonJson): plain UTF-8 text, one
// declaration per line; blank lines and lines starting with '#' are ignored.
//     bone <name> [<parent>]          the first bone must be "root", with no parent
//     animation <name> <duration>     duration in seconds, > 0
// Any other line is an error (SerializationException naming the file and line). The atlas is
// accepted but no region is needed from it; the scale is stored only.
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.SerializationException;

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
		return read(file);
	}

	static SkeletonData read (FileHandle file) {
		SkeletonData data = new SkeletonData();
		String[] lines = file.readString("UTF-8").split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].trim();
			if (line.length() == 0 || line.startsWith("#")) continue;
			String[] w = line.split("\\s+");
			String error = null;
			if (w[0].equals("bone") && (w.length == 2 || w.length == 3)) {
				if (data.boneNames.size == 0 && (w.length != 2 || !w[1].equals("root")))
					error = "the first bone must be \"root\" with no parent";
				else if (data.boneNames.contains(w[1], false))
					error = "duplicate bone";
				else if (w.length == 3 && !data.boneNames.contains(w[2], false))
					error = "unknown parent bone";
				else
					data.boneNames.add(w[1]);
			} else if (w[0].equals("animation") && w.length == 3) {
				float duration = -1;
				try {
					duration = Float.parseFloat(w[2]);
				} catch (NumberFormatException ignored) {
				}
				if (!(duration > 0))
					error = "duration must be a number > 0";
				else if (data.findAnimation(w[1]) != null)
					error = "duplicate animation";
				else
					data.animations.add(new Animation(w[1], duration));
			} else
				error = "expected 'bone <name> [<parent>]' or 'animation <name> <duration>'";
			if (error != null) throw new SerializationException(file.path() + ":" + (i + 1) + ": " + error + ": " + line);
		}
		if (data.boneNames.size == 0) throw new SerializationException(file.path() + ": no bones");
		return data;
	}
}
