/*
 * Stand-in for the Doodle Mobile SDK's listener types: written from this project's callers (DoodleGame's
 * anonymous implementations; names spelled as they use them); not the vendor's code.
 */
package com.doodlemobile.gamecenter.fullscreen;

import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Resources {
	public interface GetServerTimeListener { void onServerTimeRecived(long servertime); }
	public interface FullScreenTaskBeginListener { void onFullScreenTaskBegined(); }
	public interface GetFullScreenResultListener { void onFullScreenResultRecived(String message, int retCode); }
	public interface FullScreenCloseListener { void onFullSCreenClosed(); }
	public interface FullScreenClickListener { void onFullScreenClicked(); }
	public interface AdmobFullCloseListener { void onAdmobFullClosed(); }
	public interface InAppBillingStartConsumeListener {
		void onInAppBillingStartConsume(IabHelper mHelper, Purchase purchase, IabHelper.OnConsumeFinishedListener listener);
	}
}
