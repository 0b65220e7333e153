package anywheresoftware.b4a.objects;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Plain stand-in for the B4A billing library's BillingClientWrapper over Google Play Billing (outside code) that
 * answers unpaid: it connects, finds no purchases and no products, and launches no flow. Its store
 * ({@link #purchases}, {@link #products}) is empty unless code among the tests fills it. Each call that answers by
 * event raises it later on the main thread, with the object the call returned as sender. VerifyPurchase does the
 * real signature check.
 */
public class BillingClientWrapper {
	/** Purchases that QueryPurchases finds. Only tests fill it. */
	public static final java.util.List<Purchase> purchases = new ArrayList<Purchase>();
	/** Products that QuerySkuDetails finds and LaunchBillingFlow accepts. Only tests fill it. */
	public static final java.util.List<SkuDetails> products = new ArrayList<SkuDetails>();

	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean getSubscriptionsSupported() {
		return true;
	}

	public Object ConnectIfNeeded(BA ba) {
		return raise("_connected", BillingResultWrapper.ok());
	}

	public Object QueryPurchases(BA ba, String type) {
		List list = new List();
		list.Initialize();
		for (Purchase p : purchases)
			list.Add(p);
		return raise("_purchasesquerycompleted", BillingResultWrapper.ok(), list);
	}

	public Object QuerySkuDetails(BA ba, String type, List skus) {
		List list = new List();
		list.Initialize();
		for (SkuDetails s : products) {
			if (skus.IndexOf(s.getSku()) >= 0)
				list.Add(s);
		}
		return raise("_skuquerycompleted", BillingResultWrapper.ok(), list);
	}

	/** Succeeds for a product in the store, and raises nothing; otherwise fails. */
	public BillingResultWrapper LaunchBillingFlow(BA ba, SkuDetailsWrapper sku) {
		if (products.contains(sku.getObjectOrNull()))
			return BillingResultWrapper.ok();
		return new BillingResultWrapper(false, "ITEM_UNAVAILABLE", "The product is not available.");
	}

	public Object AcknowledgePurchase(BA ba, String token, String payload) {
		return raise("_acknowledgecompleted", BillingResultWrapper.ok());
	}

	/** Whether the purchase's signature over its original JSON verifies (SHA1withRSA) with the base64 X.509 key. */
	public boolean VerifyPurchase(PurchaseWrapper p, String base64PublicKey) {
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64PublicKey))));
			sig.update(p.getObject().getOriginalJson().getBytes(StandardCharsets.UTF_8));
			return sig.verify(Base64.getDecoder().decode(p.getObject().getSignature()));
		} catch (Exception e) {
			return false;
		}
	}

	private Object raise(String event, Object... params) {
		Object sender = new Object();
		ba.raiseEventFromDifferentThread(sender, eventName + event, params);
		return sender;
	}

	public static class BillingResultWrapper {
		private final boolean success;
		private final String responseCode;
		private final String debugMessage;

		public BillingResultWrapper(boolean success, String responseCode, String debugMessage) {
			this.success = success;
			this.responseCode = responseCode;
			this.debugMessage = debugMessage;
		}

		static BillingResultWrapper ok() {
			return new BillingResultWrapper(true, "OK", "");
		}

		public boolean getIsSuccess() {
			return success;
		}

		public String getResponseCodeString() {
			return responseCode;
		}

		public String getDebugMessage() {
			return debugMessage;
		}
	}

	public static class PurchaseWrapper extends AbsObjectWrapper<Purchase> {
		public static final int STATE_PURCHASED = 1;

		public String getSku() {
			return getObject().getSku();
		}

		public String getOrderId() {
			return getObject().getOrderId();
		}

		public String getPurchaseToken() {
			return getObject().getPurchaseToken();
		}

		public int getPurchaseState() {
			return getObject().getPurchaseState();
		}

		public boolean getIsAcknowledged() {
			return getObject().isAcknowledged();
		}
	}

	public static class SkuDetailsWrapper extends AbsObjectWrapper<SkuDetails> {
	}
}
