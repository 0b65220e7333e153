/*
 * Runs the template flow end to end in Robolectric. Each test writes a fresh catalog to a temp
 * folder, starts its servers and the app, and taps through the main page, "Create Game", "Select
 * Game Template" and the game pages. The checks cover page titles, main's globals, files under
 * internal storage and the server's temp folder, toasts and alerts. Downloads, unzips and exports
 * finish only while the main looper runs, so waits go through until. The billing lists are static
 * and are cleared after each test.
 */
package game.maker.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The games taken from the online catalog, against the stand-in catalog. */
@RunWith(RobolectricTestRunner.class)
public class CatalogGamesTest {
	private File folder;
	private Catalog catalog;
	private App app;

	@Before
	public void start() throws Exception {
		folder = Files.createTempDirectory("catalog").toFile();
		catalog = new Catalog(folder);
		app = new App();
	}

	@After
	public void stop() {
		catalog.stop();
		BillingClientWrapper.products.clear();
		BillingClientWrapper.purchases.clear();
	}

	/** Lets the clock run on, half a second at a time, while background work goes on, until the condition holds. */
	private static void until(String what, BooleanSupplier condition) {
		App.await(what, () -> {
			App.idleFor(500);
			return condition.getAsBoolean();
		});
	}

	private static File internal(String path) {
		return new File(anywheresoftware.b4a.objects.streams.File.getDirInternal(), path);
	}

	/**
	 * The folder that the app's server serves from, through a subfolder named by
	 * main._webrootname.
	 */
	private static File temp(String path) {
		return new File(main._server._gettemppath(), path);
	}

	private static ViewGroup rows(ScrollViewWrapper list) {
		return list.getPanel().getObject();
	}

	/**
	 * Taps the first view with that text within one row, so, unlike App.tap, the text may repeat
	 * across rows.
	 */
	private static void tapRow(ScrollViewWrapper list, int row, String text) {
		App.click(App.withText(rows(list).getChildAt(row), text).get(0));
	}

	private static List<String> labels(ScrollViewWrapper list) {
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < rows(list).getChildCount(); i++)
			found.add(((TextView) rows(list).getChildAt(i).findViewById(R.id.Label1)).getText().toString());
		return found;
	}

	/**
	 * True only when every row's image view has a background; an empty list gives false, so waits
	 * cannot pass before rows exist.
	 */
	private static boolean pictured(ScrollViewWrapper list, int imageId) {
		for (int i = 0; i < rows(list).getChildCount(); i++)
			if (rows(list).getChildAt(i).findViewById(imageId).getBackground() == null)
				return false;
		return rows(list).getChildCount() > 0;
	}

	/**
	 * Null when no alert was shown or the latest one has been dismissed.
	 */
	private static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
	}

	/** Main page tile 1, New, the name typed in "Create Game", Create: "Select Game Template" once its list has come. */
	private selectgame templates(String name) throws Exception {
		App.click(App.tile(1));
		app.tap("New");
		App.idleFor(200);
		// The typed name becomes the game's folder and file names, such as MyJumper.zip and
		// MyJumper/ below.
		app.<creategame>page("Create Game")._txtgamename.setText(name);
		app.tap("Create");
		return listed();
	}

	private selectgame listed() throws Exception {
		// The list has come once the page is shown and the latest dialog is closed.
		until("the catalog list", () -> app.title().equals("Select Game Template") && !ShadowDialog.getLatestDialog().isShowing());
		return app.page("Select Game Template");
	}

	/** "Space Race" taken, "Edit Game Assets" shown by its id and a row's Change tapped: "Use Game Template" with its rows. */
	private gamedesignertemplate useTemplate(String name) throws Exception {
		tapRow(templates(name)._scrollview1, 1, "Use template");
		// Shown by id directly, because leaving the list on this template opens "Game Editor".
		b4xpages._showpage(null, "Edit Game Assets");
		gamedesigner assets = app.page("Edit Game Assets");
		until("the asset list", () -> rows(assets._scgameassets).getChildCount() == 2);
		tapRow(assets._scgameassets, 0, "Change");
		gamedesignertemplate page = app.page("Use Game Template");
		// Also waits for the template's image, downloaded to internal/<name>/<name>.png.
		until("the template's images", () -> app.title().equals("Use Game Template") && rows(page._scgameassets).getChildCount() == 2 && internal(name + "/" + name + ".png").exists());
		return page;
	}

	/** Picks a 3x2 PNG as the new player.png of the game: "Game Editor" opens. */
	private void changePlayer(gamedesignertemplate page) throws Exception {
		// A 3x2 bitmap, so the replaced image can be told by its width of 3.
		File png = new File(folder, "pick.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		tapRow(page._scgameassets, 1, "Change");
		// The app asks through a chooser that wraps a GET_CONTENT intent; pick returns the wrapped
		// intent.
		assertEquals(Intent.ACTION_GET_CONTENT, app.pick(png).getAction());
		until("the Game Editor", () -> app.title().equals("Game Editor"));
	}

	private static String get(String path) throws Exception {
		// Calls the app's own server on port 51051 over loopback and returns the status code, a
		// space and the body.
		try (Response r = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:51051" + path).build()).execute()) {
			return r.code() + " " + r.body().string();
		}
	}

	@Test
	public void selectGameTemplateListsTheCatalogAndPreviewsATemplate() throws Exception {
		selectgame page = templates("MyJumper");
		assertEquals(Arrays.asList("Free Game Jumper", "Space Race"), labels(page._scrollview1));
		// Waits for the images, then runs the clock on for 3 seconds before previewing.
		until("the template images", () -> pictured(page._scrollview1, R.id.imgLayoutImage));
		App.idleFor(3000);

		tapRow(page._scrollview1, 1, "Preview");
		WebView web = page._webview1.getObject();
		// Preview loads the template's folder under the catalog host, and the progress dialog
		// stays open until the page finishes.
		assertEquals("https://catalog.example/space", shadowOf(web).getLastLoadedUrl());
		assertTrue(page._plpreview.getVisible() && ShadowDialog.getLatestDialog().isShowing());
		// The WebView does not finish loading by itself here, so onPageFinished is called by hand
		// to close the dialog.
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://catalog.example/space");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		app.tap("Close");
		App.idleFor(100);
		assertFalse(page._plpreview.getVisible());
		// Close hides the panel and clears the loaded URL.
		assertEquals("", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void useTemplateSplitsTheEntryAndTheTitleChoosesThePage() throws Exception {
		// The first entry is now paid and titled "Free Game Jumper"; the second is free under a
		// new title.
		Catalog.write(new File(folder, "games.txt"), "[\"Free Game Jumper:jumper.png:jumper:images.json:paid\",\"Moon Walk:space.png:space:images.json:free\"]".getBytes("UTF-8"));
		tapRow(templates("MyJumper")._scrollview1, 0, "Use template");
		// "Free Game Jumper" leads to Game Code and "Moon Walk" to Game Editor, so the title, not
		// the free or paid field, picks the page.
		assertEquals("Game Code", app.title());
		assertEquals("https://catalog.example/jumper/jumper.zip", main._gamesourceurl);
		assertEquals("https://catalog.example/jumper/jumper.png", main._gameimageurl);
		// _uploadedpath holds the entry's free or paid field.
		assertEquals("paid", main._uploadedpath);
		// Six values joined by ";": the list URL, the folder URL, the folder URL plus the folder
		// name, the image URL, the free or paid field, and the title.
		assertEquals("https://catalog.example/jumper/images.json;https://catalog.example/jumper;https://catalog.example/jumper/jumper;"
				+ "https://catalog.example/jumper/jumper.png;paid;Free Game Jumper", app.<gamedesigner>page("Edit Game Assets").urls);

		app.activity.onBackPressed();
		tapRow(listed()._scrollview1, 1, "Use template");
		assertEquals("Game Editor", app.title());
		assertEquals("https://catalog.example/space/space.zip", main._gamesourceurl);
		assertEquals("free", main._uploadedpath);
	}

	@Test
	public void gameCodeBuildsTheGameFromTheTemplate() throws Exception {
		tapRow(templates("MyJumper")._scrollview1, 0, "Use template");
		codegameonline page = app.page("Game Code");
		until("the template's index.html", () -> page._txtcodeview.getText().contains("<h1>jumper</h1>"));
		until("the game image", () -> internal("MyJumper/MyJumper.png").length() > 0);
		// The downloaded zip matches the catalog's zip byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(folder, "jumper/jumper.zip").toPath()), Files.readAllBytes(internal("MyJumper.zip").toPath()));
		// Unpacked into the project's assets folder; the names are sorted because File.list gives
		// no fixed order.
		assertArrayEquals(new String[] { "images", "index.html", "scripts", "style.css" }, sorted(internal("MyJumper/app/src/main/assets")));
		assertTrue(internal("MyJumper/app/build.gradle").isFile());
		assertEquals("index.html", page._lblactivityname.getText());

		app.tap("File");
		ListView menu = page._lsfile.getObject();
		// Item 0 saves the editor text to assets/index.html, and item 1 exports the project.
		assertEquals(3, menu.getCount());
		page._txtcodeview.setText("<html>edited</html>");
		menu.performItemClick(null, 0, 0);
		App.idle();
		assertEquals("<html>edited</html>", new String(Files.readAllBytes(internal("MyJumper/app/src/main/assets/index.html").toPath())));

		// A folder at the export path makes the zip fail, and the toast names that path.
		File zip = new File(Environment.getExternalStorageDirectory(), "MyJumper.zip");
		zip.mkdirs();
		app.tap("File");
		menu.performItemClick(null, 1, 1);
		until("the failed export", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Project could not be exported to " + zip, ShadowToast.getTextOfLatestToast());
	}

	private static String[] sorted(File dir) {
		String[] names = dir.list();
		Arrays.sort(names);
		return names;
	}

	@Test
	public void gameEditorWithoutAGameShowsTheHintAndAsksBilling() throws Exception {
		tapRow(templates("MySpaceRace")._scrollview1, 1, "Use template");
		gameviewdesign page = app.page("Game Editor");
		App.idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		// No game is open yet, so the WebView holds the hint text.
		assertTrue(shadowOf((WebView) page._webview1.getObject()).getLastLoadDataWithBaseURL().data.contains("Please select Edit Game"));

		app.tap("Change");
		// Change goes through billing, and here only the billing error toast appears.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error starting billing process"));
		app.tap("Export");
		assertEquals("Please Edit Game first", alert());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		app.tap("New");
		// New returns to the "Create a Game" page.
		assertEquals("Create a Game", app.title());
	}

	@Test
	public void editGameAssetsListsTheTemplateImagesAndDownloadsItsZip() throws Exception {
		tapRow(templates("MySpaceRace")._scrollview1, 1, "Use template");
		b4xpages._showpage(null, "Edit Game Assets");
		gamedesigner page = app.page("Edit Game Assets");
		until("the pictures", () -> pictured(page._scgameassets, R.id.imgAsset));
		// Listed in images.json order.
		assertEquals(Arrays.asList("player.png", "ground.png"), labels(page._scgameassets));
		tapRow(page._scgameassets, 1, "Change");
		until("Use Game Template", () -> app.title().equals("Use Game Template"));
		assertArrayEquals(Files.readAllBytes(new File(folder, "space/space.zip").toPath()), Files.readAllBytes(internal("MySpaceRace.zip").toPath()));
	}

	@Test
	public void editGameAssetsShowsAFailedListAndLetsTheUserGoOn() throws Exception {
		// Without images.json, the list request fails.
		new File(folder, "space/images.json").delete();
		tapRow(templates("MySpaceRace")._scrollview1, 1, "Use template");
		b4xpages._showpage(null, "Edit Game Assets");
		until("the error", () -> "An error occured".equals(alert()));
		assertEquals(0, rows(app.<gamedesigner>page("Edit Game Assets")._scgameassets).getChildCount());
		// The error leaves no rows and no progress dialog open.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	@Test
	public void useGameTemplateUnpacksTheTemplateAndChangesAnImage() throws Exception {
		gamedesignertemplate page = useTemplate("MySpaceRace");
		// Here the images come ground before player, unlike on Edit Game Assets.
		assertEquals(Arrays.asList("ground.png", "player.png"), labels(page._scgameassets));
		assertTrue(pictured(page._scgameassets, R.id.imgAsset));
		String www = "MySpaceRace/app/src/main/assets/www/";
		// Unpacking rewrites the href and src paths so that they start with "./".
		assertEquals("<html><head><link rel=\"stylesheet\" href=\"./style.css\"></head><body><h1>space</h1><script src=\"./scripts/c3runtime.js\"></script></body></html>",
				new String(Files.readAllBytes(internal(www + "index.html").toPath())));
		// Each unpacked file goes both to the project's www folder and to the server's folder for
		// the game.
		assertTrue(internal(www + "scripts/c3runtime.js").isFile() && temp("MySpaceRace/scripts/c3runtime.js").isFile());

		changePlayer(page);
		// Both copies of player.png are the picked image, 3 pixels wide.
		for (File f : new File[] { internal(www + "images/player.png"), temp("MySpaceRace/images/player.png") })
			assertEquals(3, BitmapFactory.decodeStream(new java.io.FileInputStream(f)).getWidth());
		// Game Editor shows the game from the app's own server, under the game's name.
		assertEquals("http://0.0.0.0:51051/MySpaceRace", shadowOf((WebView) app.<gameviewdesign>page("Game Editor")._webview1.getObject()).getLastLoadedUrl());
		// "/MySpaceRace" is served as the game's index.html and other paths come from inside its
		// folder; a file outside that folder is not found.
		assertTrue(get("/MySpaceRace").contains("<h1>space</h1>"));
		assertTrue(get("/images/player.png").startsWith("200 "));
		assertTrue(get("/MySpaceRace.png").startsWith("404 "));

		app.tap("Change");
		until("the game's images", () -> app.title().equals("Use Game Template") && rows(page._scgameassets).getChildCount() == 2);
		// The project's www tree is also present under the server's temp folder.
		assertTrue(temp(www + "index.html").isFile());
	}

	@Test
	public void gameEditorExportsTheEditedGame() throws Exception {
		changePlayer(useTemplate("MySpaceRace"));
		// The export file name as the app forms it from the game name.
		File zip = new File(Environment.getExternalStorageDirectory(), "MySpaceRaceumme.zip");
		// A folder at that path makes the first export fail; deleting it lets the second export
		// write the zip.
		zip.mkdirs();
		app.tap("Export");
		until("the failed export", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Game could not be exported to " + zip, ShadowToast.getTextOfLatestToast());
		zip.delete();
		ShadowToast.reset();
		app.tap("Export");
		until("the export", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Game exported to " + zip, ShadowToast.getTextOfLatestToast());
		try (ZipFile z = new ZipFile(zip)) {
			// The zip holds the project's sources and the changed image.
			assertNotNull(z.getEntry("app/src/main/java/com/example/mygame/MainActivity.java"));
			assertNotNull(z.getEntry("app/src/main/assets/www/images/player.png"));
		}
	}

	@Test
	public void changeInGameEditorDownloadsFreeTemplatesAndKeepsTheSubscriptionGate() throws Exception {
		Catalog.write(new File(folder, "games.txt"), "[\"Moon Walk:space.png:space:images.json:free\",\"Space Race:space.png:space:images.json:paid\"]".getBytes("UTF-8"));
		// A listed product and a bought purchase whose signature does not verify: the subscribed
		// toast appears, but _adsremoved stays empty.
		BillingClientWrapper.products.add(new SkuDetails("gamemaker_ultimate_subscription"));
		BillingClientWrapper.purchases.add(new Purchase("{\"productId\":\"gamemaker_ultimate_subscription\",\"purchaseState\":1}", "c2lnbmVk"));
		tapRow(templates("MyMoonWalk")._scrollview1, 1, "Use template");
		App.idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("you subscribed to gamemaker_ultimate_subscription"));
		assertEquals("", b4xpages._mainpageinstance._adsremoved);
		ShadowToast.reset();
		// Change on the paid "Space Race" does nothing for 20 seconds: no toast, no page change
		// and no zip.
		app.tap("Change");
		App.idleFor(20000);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("Game Editor", app.title());
		assertFalse(internal("MyMoonWalk.zip").exists());

		app.activity.onBackPressed();
		// The free "Moon Walk" row downloads its zip and opens Use Game Template; once the zip is
		// there, a later Change opens that page at once.
		tapRow(listed()._scrollview1, 0, "Use template");
		app.tap("Change");
		until("Use Game Template", () -> app.title().equals("Use Game Template"));
		assertTrue(internal("MyMoonWalk.zip").isFile());
		app.activity.onBackPressed();
		app.tap("Change");
		assertEquals("Use Game Template", app.title());
	}

	@Test
	public void failedDownloadsTakeTheErrorPaths() throws Exception {
		// With both zips gone, each download fails into the "An error occured" alert.
		new File(folder, "jumper/jumper.zip").delete();
		new File(folder, "space/space.zip").delete();
		tapRow(templates("MyJumper")._scrollview1, 0, "Use template");
		until("the error", () -> "An error occured".equals(alert()));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		app.activity.onBackPressed();
		tapRow(listed()._scrollview1, 1, "Use template");
		b4xpages._showpage(null, "Edit Game Assets");
		gamedesigner assets = app.page("Edit Game Assets");
		until("the asset list", () -> rows(assets._scgameassets).getChildCount() == 2);
		tapRow(assets._scgameassets, 0, "Change");
		until("the error", () -> "An error occured".equals(alert()));
		// The failed download keeps the user on Edit Game Assets.
		assertEquals("Edit Game Assets", app.title());

		// With the catalog stopped, the template list shows no rows once the user is back on it.
		catalog.stop();
		app.activity.onBackPressed();
		app.activity.onBackPressed();
		assertEquals(0, rows(listed()._scrollview1).getChildCount());
	}
}
