/*
 * Stand-in for the Doodle Mobile SDK's IabHelper: written from this project's callers (DoodleGame's consume
 * listener); not the vendor's code. consumeAsync only logs.
 */
package com.doodlemobile.gamecenter.billing.util;

import android.util.Log;

public class IabHelper {
	public interface OnConsumeFinishedListener {}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		Log.i("IabHelper(stand-in)", "consumeAsync " + (purchase == null ? null : purchase.getSku()));
	}
}
