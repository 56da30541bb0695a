/*
 * Reuses the coin constructor as is: a new Skeleton and state over the given data, with track 0
 * looping "animation".
 */
package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/*
 * Level-up marker (data/locked/locked.skel). Callers only move and show it, so, like the coin,
 * it plays its "animation" by itself.
 */
public class LevelupActor extends CoinSpineAcotr {

	public LevelupActor(SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData) {
		super(renderer, polygonSpriteBatch, skeletonData);
	}
}
