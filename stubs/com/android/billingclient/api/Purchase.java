package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for Google Play Billing's Purchase (outside code), used by the billing stand-in that answers
 * unpaid: nothing in the app makes one; tests do. It is read from its original JSON (fields productId, orderId,
 * purchaseToken, purchaseState with 1 = purchased, acknowledged) and keeps the signature over that JSON.
 */
public class Purchase {
	private final String originalJson;
	private final String signature;
	private final JSONObject json;

	public Purchase(String originalJson, String signature) throws JSONException {
		this.originalJson = originalJson;
		this.signature = signature;
		this.json = new JSONObject(originalJson);
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	public String getSku() {
		return json.optString("productId");
	}

	public String getOrderId() {
		return json.optString("orderId");
	}

	public String getPurchaseToken() {
		return json.optString("purchaseToken");
	}

	public int getPurchaseState() {
		return json.optInt("purchaseState");
	}

	public boolean isAcknowledged() {
		return json.optBoolean("acknowledged");
	}
}
