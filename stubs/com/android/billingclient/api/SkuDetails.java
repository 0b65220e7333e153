package com.android.billingclient.api;

/**
 * Plain stand-in for Google Play Billing's SkuDetails (outside code), used by the billing stand-in that answers
 * unpaid: nothing in the app makes one; tests do. It holds just the product's sku.
 */
public class SkuDetails {
	private final String sku;

	public SkuDetails(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
