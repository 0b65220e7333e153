package game.maker.pro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the app as its launcher does, in Robolectric, and drives it as a user would. */
final class App {
	final main activity;

	App() {
		activity = Robolectric.buildActivity(main.class).setup().get();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's clock run on, past Sleeps and timers. */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper, letting background work (requests, zips) go on, until the condition holds. */
	static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	String title() {
		return activity.getTitle().toString();
	}

	/** The main page's tile with that tag, 1 to 6. */
	static Button tile(int tag) {
		ViewGroup dashboard = (ViewGroup) b4xpages._mainpageinstance._dashboard.getObject();
		return (Button) ((ViewGroup) ((ViewGroup) dashboard.getChildAt(tag - 1)).getChildAt(0)).getChildAt(0);
	}

	/** Picks the file in the content chooser that the app started; returns the intent that it asked with. */
	Intent pick(File file) {
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		idle();
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	@SuppressWarnings("unchecked")
	<T> T page(String id) throws Exception {
		return (T) b4xpages._getpage(null, id);
	}

	/** The root panel of the page that is on screen. */
	ViewGroup screen() throws Exception {
		return b4xpages._getroot(String.valueOf(b4xpages._stack.Get(b4xpages._stack.getSize() - 1))).getObject();
	}

	/** The shown views under the root whose text is the given one. */
	static List<TextView> withText(View root, String text) {
		List<TextView> found = new ArrayList<TextView>();
		collect(root, text, found);
		return found;
	}

	private static void collect(View v, String text, List<TextView> found) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			found.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), text, found);
	}

	/** Taps the only shown view with that text on the current screen. */
	void tap(String text) throws Exception {
		List<TextView> found = withText(screen(), text);
		if (found.size() != 1)
			fail(found.size() + " views show \"" + text + "\"");
		click(found.get(0));
	}
}
