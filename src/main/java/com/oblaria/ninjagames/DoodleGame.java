/*
 * Android activity base that ties the in-app store, the ad platform and an analytics session to
 * the activity lifecycle, and holds bonus counters kept in preferences. The goods table pairs each
 * SKU with its hint amount and flags, and the Store built from it is created during field
 * initialization, started in onCreate, given activity results first, and released in onDestroy.
 * onCreate also registers platform listeners: most only log, the server-time listener stores an
 * adjusted time globally, and the consume listener starts consuming a purchase. Each lifecycle
 * override calls super first and then forwards to the platform.
 */
package com.oblaria.ninjagames;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;

public class DoodleGame extends AndroidApplication {
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	/**
	 * SKU_ID and SKU_NUM are parallel arrays: index i in both describes the same product, e.g.
	 * index 6 is "hint_1000" granting 1000.
	 */
	private static final String[] SKU_ID = {"hint_500", "hint_1300", "hint_3000", "hint_6500", "hint_17000", "hint_35000", "hint_1000", "hint_0"};
	private static final int[] SKU_NUM = {500, 1300, 3000, 6500, 17000, 35000, 1000, 0};
	public Preferences prefs;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	/**
	 * Arguments follow the HintGoods constructor: sku, increment, adFree, addRenzhe,
	 * isCoinDoubled. Only index 6 passes addRenzhe 2 and coin doubling, and indexes 0 and 7 are
	 * the only ones that are not ad-free.
	 */
	private Goods[]  goodsArray = {
			new HintGoods(this, SKU_ID[0], SKU_NUM[0], false, -1, false),
			new HintGoods(this, SKU_ID[1], SKU_NUM[1], true, -1, false),
			new HintGoods(this, SKU_ID[2], SKU_NUM[2], true, -1, false),
			new HintGoods(this, SKU_ID[3], SKU_NUM[3], true, -1, false),
			new HintGoods(this, SKU_ID[4], SKU_NUM[4], true, -1, false),
			new HintGoods(this, SKU_ID[5], SKU_NUM[5], true, -1, false),
			new HintGoods(this, SKU_ID[6], SKU_NUM[6], true, 2, true),
			new HintGoods(this, SKU_ID[7], SKU_NUM[7], false, -1, false),
	};
	
	/**
	 * Java initializes instance fields in textual order, so the key field and goodsArray must stay
	 * declared above this line or the Store would receive null.
	 */
	private Store store = new Store(base64EncodedPublicKey, goodsArray);
	/**
	 * Read from store during construction, so this line must stay after the store field.
	 */
	public final Handler billHandler = store.getBillingHandler();
	
	/**
	 * These three values mirror the "bonus" preferences and are filled only by loadPrefs.
	 */
	public int bonusCount0 = 0;
	public int bonusCount1 = 0;
	public long bonusTime = 0;

	void loadPrefs (){
		// Relies on Gdx.app, which libGDX sets during initialize, so this must run after the
		// application is initialized.
		prefs = Gdx.app.getPreferences("bonus");
		// Write defaults only when no bonus data has been stored yet
		if(!prefs.contains("bonusCount0")){
			prefs.putInteger("bonusCount0",0);
			prefs.putInteger("bonusCount1",0);
			prefs.putLong("bonusTime", 0);
			prefs.flush();
		}
		// After the defaults above, a first run reads 0, 0 and 0.
		bonusCount0 = prefs.getInteger("bonusCount0");
		bonusCount1 = prefs.getInteger("bonusCount1");
		bonusTime = prefs.getLong("bonusTime");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Platform.setFull_Admob_ID("YOUR_ADMOB_FULLSCREEN_ID");
		Platform.onCreate(this, false, true);
		
		// Called after super.onCreate so the store is given an already-created activity.
		store.onCreate(this);
		
		Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
			
			@Override
			public void onServerTimeRecived(long servertime) {
				Log.e("ServerTime", "ServerTime: " + servertime);
				// A negative time, including -1, is treated as a failed fetch.
				if(servertime != -1 && servertime >= 0){
					// The stored value adds the time zone offset to the received time, and later
					// bonus day counts read this global.
					DGlobalPrefences.serverTime = servertime + DGlobalPrefences.GetTimeZoneOffsetSecond();
					Log.e("time", " " + DGlobalPrefences.serverTime);
				    // The day count is only logged here and is not stored in any field.
				    int login_days = DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime);
				    Log.e("day", "" + login_days);
				}
				else{
					Log.e("ServerTime", "Get ServerTime failed, you should ues local time instead.");
				}
			}
		});
		
		Platform.setFullScreenTaskBeginListener(new Resources.FullScreenTaskBeginListener() {
			
			@Override
			public void onFullScreenTaskBegined() {
				Log.e("FullScreen", "task begin now");
			}
		});
		
		Platform.setGetFullScreenResultListener(new Resources.GetFullScreenResultListener() {
			
			@Override
			public void onFullScreenResultRecived(String message, int retCode) {
				Log.e("FullScreen", "Result is: " + message);
			}
		});
		
		  Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
			
			@Override
			public void onFullSCreenClosed() {
				Log.e("FullScreen", "FullScreen Closed!");
			}
		});
		  
		  Platform.setFullScreenClickListener(new Resources.FullScreenClickListener() {
			
			@Override
			public void onFullScreenClicked() {
				Log.e("FullScreen", "FullScreen Clicked!");
			}
		});
		  
		  Platform.setAdmobFullCloseListener(new Resources.AdmobFullCloseListener() {
			
			@Override
			public void onAdmobFullClosed() {
				Log.e("Admob", "Admob Closed!");
			}
		});
		  
		  Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {
			
			@Override
			public void onInAppBillingStartConsume(IabHelper mHelper, Purchase purchase,
					IabHelper.OnConsumeFinishedListener mConsumeFinishedListener) {
				Log.e("InAppBillingStartConsume", "Starting Consume, but connect server first.");
				try {
					// Consumption starts only when all three are non-null; otherwise the purchase
					// is left unconsumed and only a log line records which argument was missing.
					if(mHelper != null && purchase != null && mConsumeFinishedListener != null){
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					}
					else{
						Log.e("DoodleStore", "StartConsumeListener failed, mHelper = " + mHelper + ", purchase = " + purchase + ", mConsumeFinishedlistener = " + mConsumeFinishedListener);
					}
				} catch (IllegalStateException e) {
					// An IllegalStateException from consumeAsync is printed instead of crashing
					// the billing callback.
					e.printStackTrace();
				} 
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Store returns true when it handled the result, and only unhandled results reach the
		// superclass.
		if(!store.onActivityResult(requestCode, resultCode, data)){
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session opened here is closed in onStop, so the two calls stay paired.
		FlurryAgent.onStartSession(this, FLURRY_ID);
		Platform.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Platform.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
		// The store is released after the platform, once the activity is already being destroyed.
		store.onDestroy();
	}
}
