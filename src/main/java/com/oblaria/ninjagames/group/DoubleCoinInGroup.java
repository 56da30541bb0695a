/*
 * A scene2d Group whose constructor runs an empty load() step.
 */
package com.oblaria.ninjagames.group;

import com.badlogic.gdx.scenes.scene2d.Group;

public class DoubleCoinInGroup extends Group {
	
	public DoubleCoinInGroup() {
		super();
		load();
	}
	
	void load() {
		
	}

}
