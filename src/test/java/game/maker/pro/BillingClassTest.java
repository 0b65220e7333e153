/*
 * Checks billingclass in Robolectric, with the billing wrapper's static product and purchase lists
 * as input. Each test builds the app first so that main.activityBA and the main page exist.
 * Results are read from lines logged under the B4A tag, from the latest toast and from the main
 * page's _adsremoved field, which stays empty in every test here.
 */
package game.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper;
import anywheresoftware.b4a.objects.collections.List;

@RunWith(RobolectricTestRunner.class)
public class BillingClassTest {
	/**
	 * The lists are static, so clearing them keeps one test's products and purchases out of the
	 * next.
	 */
	@After
	public void unpaid() {
		BillingClientWrapper.products.clear();
		BillingClientWrapper.purchases.clear();
	}

	/**
	 * Idling lets the connection and query callbacks posted to the main looper run before the
	 * caller reads the log.
	 */
	private static billingclass billing() throws Exception {
		billingclass b = new billingclass();
		b._initialize(main.activityBA);
		App.idle();
		return b;
	}

	private static java.util.List<String> log() {
		java.util.List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			lines.add(item.msg);
		return lines;
	}

	/** A purchase signed with a key made here, which is not the app's key. */
	private static Purchase purchase(String sku, int state) throws Exception {
		// The restore test looks for orderId 42 in the log; purchaseState 1 is taken as bought and
		// 2 as not, as the state test below shows.
		String json = "{\"productId\":\"" + sku + "\",\"orderId\":\"42\",\"purchaseToken\":\"t\",\"purchaseState\":" + state + "}";
		// A new RSA key pair is made on each call, and its public half is never used.
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		PrivateKey key = gen.generateKeyPair().getPrivate();
		// SHA1withRSA over the UTF-8 JSON, Base64-encoded as the purchase's signature.
		Signature sig = Signature.getInstance("SHA1withRSA");
		sig.initSign(key);
		sig.update(json.getBytes(StandardCharsets.UTF_8));
		return new Purchase(json, Base64.getEncoder().encodeToString(sig.sign()));
	}

	@Test
	public void initializeConnectsAndRestoresNothingWhenUnpaid() throws Exception {
		new App();
		billing();
		assertTrue(log().contains("Query completed: true"));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("", b4xpages._mainpage(main.activityBA)._adsremoved);
	}

	@Test
	public void restoredPurchaseIsRefusedWithTheCodesKey() throws Exception {
		new App();
		// State 1, so the purchase reaches the signature check; its order id is logged and the
		// purchase is refused.
		BillingClientWrapper.purchases.add(purchase("gamemaker_ultimate_subscription", 1));
		billing();
		assertTrue(log().contains("42"));
		assertTrue(log().contains("Invalid purchase"));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("", b4xpages._mainpage(main.activityBA)._adsremoved);
	}

	@Test
	public void subscribeLaunchesTheFlowOnlyForOneProduct() throws Exception {
		new App();
		billingclass b = billing();
		// No product is listed yet, so no billing flow starts; after one is added, the same call
		// launches it.
		b._subscribe("proplan");
		App.idle();
		assertFalse(log().stream().anyMatch(line -> line.startsWith("LaunchBillingFlow")));
		BillingClientWrapper.products.add(new SkuDetails("proplan"));
		b._subscribe("proplan");
		App.idle();
		assertTrue(log().contains("LaunchBillingFlow: true"));
	}

	@Test
	public void subscribeShowsAFailedConnection() throws Exception {
		new App();
		final billingclass b = billing();
		// The replaced client raises billing_connected with a failed result instead of connecting.
		b._billingclient = new BillingClientWrapper() {
			@Override
			public Object ConnectIfNeeded(anywheresoftware.b4a.BA ba) {
				Object sender = new Object();
				b.ba.raiseEventFromDifferentThread(sender, "billing_connected", new BillingResultWrapper(false, "SERVICE_UNAVAILABLE", "No service. "));
				return sender;
			}
		};
		b._subscribe("proplan");
		App.idle();
		// The toast joins the prefix, the debug message and the response code with no separator:
		// "Error starting billing process" + "No service. " + "SERVICE_UNAVAILABLE".
		assertEquals("Error starting billing processNo service. SERVICE_UNAVAILABLE", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchasesUpdatedHandlesFailureAndRefusesUnverifiedPurchases() throws Exception {
		new App();
		billingclass b = billing();
		List purchases = new List();
		purchases.Initialize();
		// A failed result shows the subscribe prompt.
		b._billing_purchasesupdated(new BillingResultWrapper(false, "USER_CANCELED", ""), purchases);
		assertEquals("Please purchase subscription to use amazing App Maker features", ShadowToast.getTextOfLatestToast());

		purchases.Add(purchase("ultimateplan", 1));
		purchases.Add(purchase("proplan", 1));
		b._billing_purchasesupdated(new BillingResultWrapper(true, "OK", ""), purchases);
		App.idle();
		// Here this is "proplan" followed by the order id "42".
		assertEquals("proplan42", b._pendingplan);
		// Both purchases log "Unexpected product...", one line each.
		assertEquals(2, log().stream().filter("Unexpected product..."::equals).count());
		assertEquals("", b4xpages._mainpage(main.activityBA)._adsremoved);
	}

	@Test
	public void handlePurchaseChecksStateThenSignature() throws Exception {
		new App();
		billingclass b = billing();
		PurchaseWrapper pending = new PurchaseWrapper();
		pending.setObject(purchase("proplan", 2));
		// State 2 stops before the signature check, so nothing is logged as invalid; state 1
		// reaches the check and is refused without removing ads.
		b._handleadspurchase(pending, "proplan");
		assertFalse(log().contains("Invalid purchase"));
		PurchaseWrapper bought = new PurchaseWrapper();
		bought.setObject(purchase("proplan", 1));
		b._handleadspurchase(bought, "proplan");
		App.idle();
		assertTrue(log().contains("Invalid purchase"));
		assertFalse(log().contains("AdsRemoved"));
	}
}
