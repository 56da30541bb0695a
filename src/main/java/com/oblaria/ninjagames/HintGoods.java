/*
 * Purchasable hint goods that, on a successful purchase, credit the game's static state and log
 * analytics events. Each instance keeps its SKU in the superclass plus an amount and flags from
 * the constructor. onPurchaseSuccess adds the amount to the running total, unlocks or enables coin
 * doubling for two specific SKUs, and logs a charge event for the first six packs or an LTO event
 * with the highest unlocked level for "hint_1000".
 */
package com.oblaria.ninjagames;

import android.app.Activity;

import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class HintGoods extends Goods {

	/**
	 * Order must match the table in DoodleGame because the index becomes the pack number in logged
	 * events.
	 */
	private static final String[] SKU_ID = {"hint_500", "hint_1300", "hint_3000", "hint_6500", "hint_17000", "hint_35000", "hint_1000", "hint_0"};
	private Activity mainActivity;
	private int increment;
	private boolean adFree;
	private int addRenzhe;
	private boolean isCoinDoubled;
	
	public HintGoods(Activity activity, String sku, int increment, boolean adFree,int addRenzhe,boolean isCoinDoubled) {
		super(sku);
		this.mainActivity = activity;
		this.increment = increment;
		this.adFree = adFree;
		this.addRenzhe = addRenzhe;
		this.isCoinDoubled = isCoinDoubled;
	}

	@Override
	public final void onPurchaseSuccess(Purchase purchase) {
		// achievedValue[15] accumulates across purchases, while coinBuffer holds only this
		// purchase's amount.
		MyGame.achievedValue[15] += increment;
		MyGame.coinBuffer = increment;
		if(adFree){
			MyGame.adFree = true;
		}
		if(sku.equals("hint_1000")){
			MyGame.isLockedInBob[2] = false;
		}
		else if(sku.equals("hint_0")){
            MyGame.isCoinDoubled = true;
		}
		// Only the first six SKUs are coin packs; index i logs pack i+1, e.g. "hint_3000" at index
		// 2 logs "coin_pkck3".
		for (int i = 0; i < 6; i++) {
			if(sku.equals(SKU_ID[i])){
			Map<String, String> coinsFlurry = new HashMap<String, String>();
			coinsFlurry.put("Coin_buy","coin_pkck" + (i+1));
			FlurryAgent.logEvent("charge", coinsFlurry);
			}
		}
		if(sku.equals(SKU_ID[6])){
			Map<String, String> ltoFlurry = new HashMap<String, String>();
			ltoFlurry.put("LTO_sucess","LTO_sucess");
			FlurryAgent.logEvent("LTO", ltoFlurry);
			// Scanning from 79 down finds the highest-numbered unlocked entry, e.g. with 0 to 11
			// unlocked it logs "LTO_level12"; if none is unlocked, no level event is sent.
			for (int i = 79; i >=0; i--) {
			if(!MyGame.isLockedInXuanguan[i]){
			Map<String, String> ltolevelFlurry = new HashMap<String, String>();
			ltolevelFlurry.put("LTO_Level","LTO_level" + (i+1));
			FlurryAgent.logEvent("LTO", ltolevelFlurry);
			break;
			}
			}
			}
	}
}
