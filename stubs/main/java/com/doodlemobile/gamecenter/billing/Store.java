/*
 * Stand-in for the Doodle Mobile SDK's billing Store: written from this project's callers (DoodleGame,
 * BaseScreen, GameScreen); not the vendor's code. The billing handler takes message.what = goods index and
 * answers UNPAID: it logs the request and credits nothing. Test hooks: `requested` records every index asked
 * for; only a test that sets `answerPaidForTests` gets a paid answer (goods[what].onPurchaseSuccess).
 */
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.billing.util.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Store {
	private static final String TAG = "Store(stand-in)";
	/** Test hook: goods indexes requested so far, in order. */
	public static final List<Integer> requested = Collections.synchronizedList(new ArrayList<Integer>());
	/** Test hook: false (unpaid) unless a test sets it. */
	public static volatile boolean answerPaidForTests = false;

	private final Goods[] goods;
	private final Handler billingHandler;

	public Store(String base64EncodedPublicKey, Goods[] goods) {
		this.goods = goods;
		billingHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				requested.add(msg.what);
				String sku = Store.this.goods[msg.what].sku;
				if (!answerPaidForTests) {
					Log.i(TAG, "purchase of " + sku + " requested: no billing here, not paid");
					return;
				}
				Log.i(TAG, "purchase of " + sku + " answered paid (test)");
				Store.this.goods[msg.what].onPurchaseSuccess(new Purchase(sku));
			}
		};
	}

	public Handler getBillingHandler() {
		return billingHandler;
	}

	public void onCreate(Activity activity) {}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void onDestroy() {}
}
