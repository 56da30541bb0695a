/*
 * Stand-in for the Doodle Mobile SDK's billing Goods: written from this project's callers (HintGoods,
 * DoodleGame); not the vendor's code.
 */
package com.doodlemobile.gamecenter.billing;

import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Goods {
	public String sku;

	public Goods(String sku) {
		this.sku = sku;
	}

	public void onPurchaseSuccess(Purchase purchase) {}
}
