/*
 * Entry activity that runs the inherited store and platform setup, then starts MyGame and records
 * itself in a static field for global lookup.
 */
package com.oblaria.ninjagames;

import android.os.Bundle;

public class MainActivity extends DoodleGame {

	private static MainActivity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		initialize(new MyGame(), false);
	}
	
	public static MainActivity getInstance(){
		return activity;
	}

}
