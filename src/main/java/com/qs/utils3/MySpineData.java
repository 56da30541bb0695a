/*
 * Holds one loaded Spine skeleton: its atlas, the JSON or binary reader, and the parsed
 * SkeletonData. MySpineLoader fills only the reader that matches the format.
 */
package com.qs.utils3;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class MySpineData {

    public TextureAtlas textureAtlas;

    public SkeletonJson skeletonJson;
    public SkeletonBinary skeletonBinary;

    public SkeletonData skeletonData;

    public SkeletonType skeletonType;

    enum SkeletonType {
        json, binary
    }
}
