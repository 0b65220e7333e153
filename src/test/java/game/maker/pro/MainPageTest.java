/*
 * Checks the start page. A new App opens on MainPage, with a dashboard of six tiles tagged 1 to 6.
 * A click on each tile opens Create a Game, a store page, a share chooser, or a mail intent.
 * Started intents are read back, one by one, from the activity's shadow.
 */
package game.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
	@Test
	public void startShowsTheDashboardOfSixTiles() throws Exception {
		App app = new App();
		assertEquals("MainPage", app.title());
		ViewGroup dashboard = (ViewGroup) b4xpages._mainpageinstance._dashboard.getObject();
		assertEquals(app.screen(), dashboard.getParent());
		assertEquals(6, dashboard.getChildCount());
		// Tiles are looked up by tag, so each tag from 1 to 6 must be set, and every tile must
		// have a background.
		for (int tag = 1; tag <= 6; tag++) {
			assertEquals(tag, App.tile(tag).getTag());
			assertNotNull(App.tile(tag).getBackground());
		}
	}

	@Test
	public void eachTileDoesItsAction() throws Exception {
		App app = new App();
		App.click(App.tile(1));
		assertEquals("Create a Game", app.title());
		// With no games set up, the list panel is empty, and the New and Code buttons each appear
		// once.
		assertEquals(0, app.<choosegame>page("Create a Game")._scrollview1.getPanel().getObject().getChildCount());
		assertEquals(1, App.withText(app.screen(), "New").size());
		assertEquals(1, App.withText(app.screen(), "Code").size());
		app.activity.onBackPressed();
		assertEquals("MainPage", app.title());

		String[] markets = { "market://details?id=com.appmaker.appmaker", "market://details?id=game.maker.pro.threed", "market://details?id=game.maker.pro" };
		// Tiles 2 to 4 map to markets[tag - 2], so tag 3 uses the second entry; each click must
		// start exactly one ACTION_VIEW intent.
		for (int tag = 2; tag <= 4; tag++) {
			App.click(App.tile(tag));
			Intent intent = shadowOf(app.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(markets[tag - 2], intent.getDataString());
		}

		App.click(App.tile(5));
		Intent chooser = shadowOf(app.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share App:)", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The share intent travels as EXTRA_INTENT inside the chooser; only the end of its text,
		// the store link, is checked.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=game.maker.pro"));

		App.click(App.tile(6));
		Intent mail = shadowOf(app.activity).getNextStartedActivity();
		// Only the first recipient and the subject of the mail intent are checked.
		assertEquals("contact@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Game Maker", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
