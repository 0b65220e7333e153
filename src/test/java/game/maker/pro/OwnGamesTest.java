/*
 * Drives the game-making pages through Robolectric, using games laid out as folders in the
 * activity's files directory, with their code under app/src/main/assets. The helpers write text
 * files and small single-colour PNGs, find rows of the game list and the asset list by their
 * Label1 text, and tap items of the editor's file list. changeToBlue and useEditor bundle checks
 * that several tests share. Images are told apart by their top-left pixel: fixtures are red and
 * replacements blue, so the colour shows which file was copied. The last test talks to the local
 * server over HTTP on port 51052.
 */
package game.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Making and editing your own games: Create a Game, Create Game, Code Game, the editors, Edit Game Asset, preview. */
@RunWith(RobolectricTestRunner.class)
public class OwnGamesTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * JUnit makes a new instance for each test, so every test starts with its own App; internal is
	 * the activity's files directory, which holds the games.
	 */
	private final App app = new App();
	private final File internal = app.activity.getFilesDir();

	private static void write(File file, String text) throws IOException {
		// Parent folders are made first so that nested paths such as www/scripts/c3runtime.js can
		// be written.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static File png(File file, int colour) throws IOException {
		file.getParentFile().mkdirs();
		// The 4x4 ARGB_8888 bitmap is filled with one colour; PNG is lossless, so colour() reads
		// back exactly that value.
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static int colour(File file) throws IOException {
		byte[] data = Files.readAllBytes(file.toPath());
		// Only the top-left pixel is read, which is enough because png() fills every pixel alike.
		return BitmapFactory.decodeByteArray(data, 0, data.length).getPixel(0, 0);
	}

	/** A game folder in the internal folder with these files (red images and texts) under app/src/main/assets. */
	private File game(String name, String... assets) throws IOException {
		File folder = new File(internal, name + "/app/src/main/assets");
		// Files ending in .png or .jpg are written as red images; any other file holds its own
		// path as text, so index.html contains "index.html".
		for (String asset : assets)
			if (asset.endsWith(".png") || asset.endsWith(".jpg"))
				png(new File(folder, asset), Color.RED);
			else
				write(new File(folder, asset), asset);
		return folder;
	}

	@SuppressWarnings("unchecked")
	private <T extends View> T view(int id) throws Exception {
		// Casts to whatever view type the caller asks for; a wrong id gives null, and a wrong type
		// gives a ClassCastException in the caller.
		return (T) app.screen().findViewById(id);
	}

	/** The row of "Create a Game" that lists the game. */
	private View row(String name) throws Exception {
		ViewGroup list = app.<choosegame>page("Create a Game")._scrollview1.getPanel().getObject();
		// Each row's Label1 holds the game name; the first exact match is returned.
		for (int i = 0; i < list.getChildCount(); i++)
			if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.Label1)).getText().toString()))
				return list.getChildAt(i);
		throw new AssertionError(name + " is not listed");
	}

	/** The row of Edit Game Asset that shows the file. */
	private View asset(String file) throws Exception {
		ViewGroup rows = app.<codegameassets>page("Edit Game Asset")._scgameassets.getPanel().getObject();
		for (int i = 0; i < rows.getChildCount(); i++)
			if (file.equals(((TextView) rows.getChildAt(i).findViewById(R.id.Label1)).getText().toString()))
				return rows.getChildAt(i);
		throw new AssertionError(file + " is not listed");
	}

	/** Change on the row, picking a blue image: the file, its copy in the server's images and the row show it. */
	private void changeToBlue(View row, File file) throws Exception {
		App.click(row.findViewById(R.id.btnChange));
		assertEquals("image/*", app.pick(png(temp.newFile(), Color.BLUE)).getType());
		assertEquals(Color.BLUE, colour(file));
		// The replacement must reach both the game's file and a copy with the same name under
		// images in the server's temp path.
		assertEquals(Color.BLUE, colour(new File(main._server._gettemppath(), "images/" + file.getName())));
		// The row's image must also be redrawn from the new file.
		assertEquals(Color.BLUE, ((BitmapDrawable) row.findViewById(R.id.imgAsset).getBackground()).getBitmap().getPixel(0, 0));
	}

	/** Taps the item of the editor's file list that shows the text. */
	private void fileItem(String text) throws Exception {
		ListView files = view(R.id.lsFile);
		for (int i = 0; i < files.getAdapter().getCount(); i++)
			if (text.equals(((TextView) files.getAdapter().getView(i, null, files)).getText().toString())) {
				files.performItemClick(null, i, i);
				App.idle();
				return;
			}
		throw new AssertionError(text + " is not in the file list");
	}

	/** The editor on screen saves, exports, runs and opens Edit Game Asset for the game. */
	private void useEditor(String name) throws Exception {
		File index = new File(internal, name + "/app/src/main/assets/index.html");
		// The editor must open index.html with exactly the text on disk, and the label names that
		// file.
		assertEquals(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8), this.<EditText>view(R.id.txtCodeView).getText().toString());
		assertEquals("index.html", this.<TextView>view(R.id.lblActivityName).getText().toString());
		ListView files = view(R.id.lsFile);
		// The file list starts hidden, and each tap on File toggles it.
		assertFalse(files.isShown());
		app.tap("File");
		assertTrue(files.isShown());
		app.tap("File");
		assertFalse(files.isShown());

		// After Save, the file must hold the edited text and the list must close again.
		this.<EditText>view(R.id.txtCodeView).setText("<html><body>" + name + " saved</body></html>");
		app.tap("File");
		fileItem("Save");
		assertEquals("<html><body>" + name + " saved</body></html>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
		assertFalse(files.isShown());

		// A directory is made where the zip should go, so the first export is expected to fail;
		// once it is deleted, the second export must succeed and its zip must hold the saved
		// index.html.
		File zip = new File(Environment.getExternalStorageDirectory(), name + ".zip");
		zip.mkdirs();
		app.tap("File");
		fileItem("Export to Android Studio");
		App.await("the failed export", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Project could not be exported to " + zip, ShadowToast.getTextOfLatestToast());
		zip.delete();
		// The toast is reset so that the second await sees only the toast of the second export.
		ShadowToast.reset();
		app.tap("File");
		fileItem("Export to Android Studio");
		App.await("the export", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Project exported to " + zip, ShadowToast.getTextOfLatestToast());
		try (ZipFile exported = new ZipFile(zip)) {
			assertTrue(new String(exported.getInputStream(exported.getEntry("app/src/main/assets/index.html")).readAllBytes(), StandardCharsets.UTF_8).contains("saved"));
		}
		// Lets ten seconds pass after the exports, then checks that the file list is still hidden.
		App.idleFor(10000);
		assertFalse(files.isShown());

		View web = view(R.id.WebView1);
		// Run toggles the WebView, which loads index.html through a file URL.
		app.tap("Run");
		assertTrue(web.isShown());
		assertEquals("file://" + index, shadowOf((android.webkit.WebView) web).getLastLoadedUrl());
		app.tap("Run");
		assertFalse(web.isShown());

		app.tap("File");
		fileItem("Add/Edit game image");
		assertEquals("Edit Game Asset", app.title());
	}

	@Test
	public void createAGameListsEveryFolderAsAGame() throws Exception {
		// Two folders count as games, even one with no image, while the plain file notes.txt is
		// not listed; a game without a name.png image shows platform.png from the assets.
		png(new File(internal, "redgame/redgame.png"), Color.RED);
		new File(internal, "plaingame").mkdirs();
		write(new File(internal, "notes.txt"), "not a game");
		// Opening, leaving and reopening the page must still give two rows, so the list is rebuilt
		// rather than added to.
		App.click(App.tile(1));
		app.activity.onBackPressed();
		App.click(App.tile(1));
		assertEquals(2, app.<choosegame>page("Create a Game")._scrollview1.getPanel().getObject().getChildCount());
		Bitmap red = ((BitmapDrawable) row("redgame").findViewById(R.id.imgLayoutImage).getBackground()).getBitmap();
		assertEquals(Color.RED, red.getPixel(0, 0));
		Bitmap platform = ((BitmapDrawable) row("plaingame").findViewById(R.id.imgLayoutImage).getBackground()).getBitmap();
		try (InputStream in = app.activity.getAssets().open("platform.png")) {
			assertTrue(platform.sameAs(BitmapFactory.decodeStream(in)));
		}
		for (String name : new String[] { "redgame", "plaingame" }) {
			// The Edit Game button and the Preview button each carry the game name as their tag.
			TextView edit = row(name).findViewById(R.id.btnUseTemplate);
			assertEquals("Edit Game", edit.getText().toString());
			assertEquals(name, edit.getTag());
			assertEquals(name, row(name).findViewById(R.id.btnPreview).getTag());
		}
	}

	@Test
	public void createGameWantsMoreThanSixCharactersAndOpensThePageOfItsMode() throws Exception {
		App.click(App.tile(1));
		app.tap("Code");
		// Idles after each tap so the page change is done before the title is read.
		App.idleFor(100);
		assertEquals("Create Game", app.title());
		// "sixchr" has exactly six characters and is refused; "seventh" has seven and passes.
		this.<EditText>view(R.id.txtGameName).setText("sixchr");
		app.tap("Create");
		App.idleFor(200);
		assertEquals("Game name must be more than 6 characters long", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Create Game", app.title());
		this.<EditText>view(R.id.txtGameName).setText("seventh");
		app.tap("Create");
		App.idleFor(200);
		assertEquals("Code Game", app.title());
		assertEquals("seventh", main._webrootname);

		// A Catalog is started for the New route, which leads to Select Game Template, and is
		// stopped in finally even when an assert fails.
		Catalog catalog = new Catalog(temp.getRoot());
		try {
			app.activity.onBackPressed();
			app.activity.onBackPressed();
			assertEquals("Create a Game", app.title());
			app.tap("New");
			App.idleFor(100);
			assertEquals("", this.<EditText>view(R.id.txtGameName).getText().toString());
			this.<EditText>view(R.id.txtGameName).setText("templated");
			app.tap("Create");
			App.idleFor(200);
			assertEquals("Select Game Template", app.title());
			assertEquals("templated", main._webrootname);
		} finally {
			catalog.stop();
		}
	}

	@Test
	public void codeGameMakesTheGameFromTheTemplateAndEditsIt() throws Exception {
		App.click(App.tile(1));
		app.tap("Code");
		App.idleFor(100);
		this.<EditText>view(R.id.txtGameName).setText("mycodegame");
		app.tap("Create");
		App.idleFor(200);
		assertEquals("Code Game", app.title());
		// Waits more than twenty seconds, so that gamex.zip is in place and unpacked into the new
		// game folder and platform.png is copied as the game's image.
		App.idleFor(20100);
		File game = new File(internal, "mycodegame");
		assertTrue(new File(internal, "gamex.zip").isFile());
		assertTrue(new File(game, "app/src/main/assets/phaser.min.js").isFile());
		try (InputStream in = app.activity.getAssets().open("platform.png")) {
			assertTrue(java.util.Arrays.equals(in.readAllBytes(), Files.readAllBytes(new File(game, "mycodegame.png").toPath())));
		}
		Spanned code = this.<EditText>view(R.id.txtCodeView).getText();
		int phaser = code.toString().indexOf("Phaser");
		// The word Phaser in the code view must carry a foreground span of exactly 0xFF2E7D32.
		assertEquals(0xFF2E7D32, code.getSpans(phaser, phaser + 6, ForegroundColorSpan.class)[0].getForegroundColor());
		useEditor("mycodegame");
		// The template game must list two image assets, one of them box.png.
		assertEquals(2, app.<codegameassets>page("Edit Game Asset")._scgameassets.getPanel().getObject().getChildCount());
		changeToBlue(asset("box.png"), new File(game, "app/src/main/assets/box.png"));
	}

	@Test
	public void editGameOpensTheEditorOfTheGamesKind() throws Exception {
		// The marker files pick the editor: phaser.min.js leads to Edit Game, c3runtime.js alone
		// to Game Editor, and neither to Edit Your Game; with both present, Edit Game wins.
		game("phasergame", "index.html", "phaser.min.js");
		game("c3game", "index.html", "www/scripts/c3runtime.js");
		game("htmlgame", "index.html");
		game("bothgame", "index.html", "phaser.min.js", "www/scripts/c3runtime.js");
		App.click(App.tile(1));
		String[][] routes = { { "phasergame", "Edit Game" }, { "c3game", "Game Editor" }, { "htmlgame", "Edit Your Game" }, { "bothgame", "Edit Game" } };
		for (String[] route : routes) {
			App.click(row(route[0]).findViewById(R.id.btnUseTemplate));
			assertEquals(route[1], app.title());
			assertEquals(route[0], main._webrootname);
			app.activity.onBackPressed();
		}
	}

	@Test
	public void editGameAndEditYourGameEditTheChosenGame() throws Exception {
		game("phasergame", "index.html", "phaser.min.js", "a.png", "b.png");
		game("htmlgame", "index.html", "a.png", "b.png");
		App.click(App.tile(1));
		App.click(row("phasergame").findViewById(R.id.btnUseTemplate));
		useEditor("phasergame");
		// useEditor ends on Edit Game Asset, so two back presses return to Create a Game.
		app.activity.onBackPressed();
		app.activity.onBackPressed();
		App.click(row("htmlgame").findViewById(R.id.btnUseTemplate));
		useEditor("htmlgame");
	}

	@Test
	public void editGameAssetChangesAnImageOfTheGame() throws Exception {
		// one image beside index.html: those of assets/assets too
		File assets = game("imagegame", "index.html", "phaser.min.js", "player.png", "notes.txt", "assets/ground.jpg");
		byte[] player = Files.readAllBytes(new File(assets, "player.png").toPath());
		App.click(App.tile(1));
		App.click(row("imagegame").findViewById(R.id.btnUseTemplate));
		app.tap("File");
		fileItem("Add/Edit game image");
		// Two rows are expected: player.png beside index.html and ground.jpg under assets/assets;
		// notes.txt, index.html and phaser.min.js are not listed.
		assertEquals(2, app.<codegameassets>page("Edit Game Asset")._scgameassets.getPanel().getObject().getChildCount());
		// Rows stack vertically, so the second row's top margin equals the first row's height.
		assertEquals(((ViewGroup.MarginLayoutParams) asset("player.png").getLayoutParams()).height, ((ViewGroup.MarginLayoutParams) asset("ground.jpg").getLayoutParams()).topMargin);
		assertEquals(Color.RED, ((BitmapDrawable) asset("ground.jpg").findViewById(R.id.imgAsset).getBackground()).getBitmap().getPixel(0, 0));
		changeToBlue(asset("ground.jpg"), new File(assets, "assets/ground.jpg"));
		// Changing ground.jpg must leave player.png unchanged, byte for byte.
		assertTrue(java.util.Arrays.equals(player, Files.readAllBytes(new File(assets, "player.png").toPath())));
	}

	@Test
	public void previewShowsTheGameFromItsFileOrFromTheLocalServer() throws Exception {
		game("phasergame", "index.html", "phaser.min.js");
		game("WebGame", "index.html");
		App.click(App.tile(1));
		android.webkit.WebView web = app.<choosegame>page("Create a Game")._webview1.getObject();
		// A Phaser game is loaded from its file URL after a delay; Close hides the WebView and
		// clears its URL.
		App.click(row("phasergame").findViewById(R.id.btnPreview));
		assertTrue(web.isShown());
		App.idleFor(4000);
		assertEquals("file://" + internal + "/phasergame/app/src/main/assets/index.html", shadowOf(web).getLastLoadedUrl());
		app.tap("Close");
		assertFalse(web.isShown());
		assertEquals("", shadowOf(web).getLastLoadedUrl());

		// WebGame has no phaser.min.js, so it is shown through the local server on port 51052
		// instead, and no dialog may be left showing.
		App.click(row("WebGame").findViewById(R.id.btnPreview));
		App.idleFor(13000);
		assertEquals("http://0.0.0.0:51052/WebGame", shadowOf(web).getLastLoadedUrl());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Sends forms URL-encoded, and returns the status code, a space and the body, for example "200
	 * level".
	 */
	private static String request(String method, String path, String form) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:51052" + path).openConnection();
		http.setRequestMethod(method);
		if (form != null) {
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		int code = http.getResponseCode();
		// For codes of 400 and above, the body comes from the error stream instead; that stream
		// may be null, which gives an empty body.
		InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream();
		return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
	}

	@Test
	public void theLocalServerAnswersFromTheGameFolderOnly() throws Exception {
		// The server's temp path holds the WebGame folder and, beside it, secret.txt; requests
		// must be answered only from inside WebGame, with /WebGame mapped to its index.html.
		game("WebGame", "index.html");
		write(new File(main._server._gettemppath(), "WebGame/index.html"), "<html>web game</html>");
		write(new File(main._server._gettemppath(), "secret.txt"), "secret");
		write(new File(main._server._gettemppath(), "WebGame/Level.txt"), "level");
		App.click(App.tile(1));
		App.click(row("WebGame").findViewById(R.id.btnPreview));
		choosegame page = app.page("Create a Game");
		int connections = page._connectioncount;
		assertEquals("200 <html>web game</html>", request("GET", "/WebGame", null));
		assertEquals("200 level", request("GET", "/Level.txt", null));
		// secret.txt sits one level above the game folder, so the ../ path must come back as 404.
		assertTrue(request("GET", "/../secret.txt", null).startsWith("404 "));
		assertTrue(request("GET", "/missing.html", null).startsWith("404 "));
		// The form holds an encoded <b> tag; the answer must list each field followed by <BR>,
		// with the tag HTML-escaped.
		String answer = request("POST", "/index.html", "name=%3Cb%3EAnn%3C%2Fb%3E&score=7");
		assertTrue(answer, answer.startsWith("200 ") && answer.contains("name=&lt;b&gt;Ann&lt;/b&gt;<BR>") && answer.contains("score=7<BR>"));
		assertTrue(answer.contains("<B>Recorded data</B>"));
		// Each of the five requests must raise the page's connection count by one.
		assertEquals(connections + 5, page._connectioncount);
	}
}
