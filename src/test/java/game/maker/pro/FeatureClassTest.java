/*
 * Tests featureclass against a Catalog that serves from a temporary folder and records each
 * request. A successful createapk starts a chain: add a feature, read it back, add its item, read
 * that back, add the item's item, then compile. An answer that is not an app, or a refused step,
 * ends the chain early. Outcomes are read from the recorded requests, from B4A log lines, toasts
 * and alert dialogs, and from main._app_id.
 */
package game.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeatureClassTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Catalog catalog;
	private featureclass feature;

	@Before
	public void start() throws Exception {
		catalog = new Catalog(folder.getRoot());
		new App();
		feature = new featureclass();
		feature._initialize(main.activityBA);
	}

	@After
	public void stop() {
		catalog.stop();
	}

	/**
	 * Looks for an exact match among all log entries tagged B4A; the chain's steps are traced
	 * through these lines.
	 */
	private boolean logged(String message) {
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(item -> item.msg.equals(message));
	}

	/**
	 * Returns the message of the latest alert dialog, so callers wait or idle first so that the
	 * dialog exists.
	 */
	private static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void createApkCreatesTheAppAndRunsTheChainToItsCompile() throws Exception {
		feature._createapk("My Game", "7", 2, 3, "fr", "bg.png", "icon.png", "1", "start.png", "1.0");
		// The requests complete in the background, so the test waits for the final log line before
		// reading the request list.
		App.await("the app compiled", () -> logged("app compiled"));
		assertEquals("1", main._app_id);
		assertEquals("Your game has been created", ShadowToast.getTextOfLatestToast());
		List<String> requests = catalog.service.requests();
		// Seven requests: createapk, addfeature, addedfeatures, addfeatureitem,
		// addedfeaturesitems, addfeatureitemitem and compileapp, in that order.
		assertEquals(7, requests.size());
		assertEquals("POST /api/createapk?appname=My Game&user_id=7&app_design=2&app_layout=3&locale=fr"
				+ "&background_image_unified=bg.png&icon=icon.png&splash_version=1&startup_image_unified=start.png&version=1.0", requests.get(0));
		// Ids carry forward from step to step: after the create answer sets main._app_id to "1",
		// app_id=1 appears here and in the following GET.
		assertEquals("POST /api/addfeature?option_id=29&icon_id=280&app_id=1&position=1&is_active=1", requests.get(1));
		assertEquals("GET /api/addedfeatures?app_id=1", requests.get(2));
		assertEquals("POST /api/addfeatureitem?value_id=1&type_id=1", requests.get(3));
		assertEquals("GET /api/addedfeaturesitems?value_id=1", requests.get(4));
		assertEquals("POST /api/addfeatureitemitem?weblink_id=1&url=", requests.get(5));
		assertEquals("POST /api/compileapp?app_id=1&appname=&host=build.example&type=android&design_code=ionic"
				+ "&user_id=3&user_type=admin&is_apk_service=1&status=pending", requests.get(6));
	}

	@Test
	public void createApkShowsAnAnswerThatIsNotTheAppAsAnError() throws Exception {
		// An empty name gets an answer that holds no app, so only the first request goes out and
		// main._app_id stays empty.
		feature._createapk("", "5", 1, 1, "en", "", "", "", "", "");
		App.await("the error box", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Error creating app. Please use a valid name", message());
		assertEquals("", main._app_id);
		assertEquals(1, catalog.service.requests().size());
	}

	@Test
	public void aRefusedStepEndsTheChain() throws Exception {
		feature._addfeatureitemitem(9, "https://example.org");
		// Waits until the single request has gone out and no HTTP job is pending, then idles so
		// that any follow-up would already have run.
		App.await("the refusal", () -> catalog.service.requests().size() == 1 && httputils2service._taskidtojob.getSize() == 0);
		App.idle();
		assertFalse(logged("feature added"));
		assertEquals(1, catalog.service.requests().size());
	}

	@Test
	public void showResponseMessageShowsTheErrorValue() throws Exception {
		// The error and message fields are expected to be joined as "error: message", here "3:
		// invalid name".
		feature._showresponsemessage("{\"error\":3,\"message\":\"invalid name\"}");
		App.idle();
		assertEquals("3: invalid name", message());
	}
}
