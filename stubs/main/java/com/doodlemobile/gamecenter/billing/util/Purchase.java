/*
 * Stand-in for the Doodle Mobile SDK's billing Purchase: written from this project's callers; not the
 * vendor's code. Holds the sku only.
 */
package com.doodlemobile.gamecenter.billing.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
