/*
 * Same constructor as Renzhe0, so this skeleton too must hold a looping "idlefront" animation.
 */
package com.oblaria.ninjagames.actor;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/*
 * Shop preview of ninja 3 (data/renzhe3/renzhe3/renzhe.skel): Renzhe0 with this ninja's skeleton.
 */
public class Renzhe3 extends Renzhe0 {

	public Renzhe3(SkeletonRenderer renderer, PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData) {
		super(renderer, polygonSpriteBatch, skeletonData);
	}
}
