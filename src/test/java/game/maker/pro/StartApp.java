/*
 * Catalog is created before App and stopped in finally, so its servers run for the whole start and
 * are stopped even if startup, drawing or writing throws. The decor view is measured and laid out
 * by hand at the display size before it is drawn, so the bitmap and the printed sizes reflect a
 * real layout pass.
 */
package game.maker.pro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start harness (README): launches main in Robolectric with the stand-in servers running,
 * writes target/screen.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Catalog servers = new Catalog(Files.createTempDirectory("catalog").toFile());
		try {
			App app = new App();
			View decor = app.activity.getWindow().getDecorView();
			int w = decor.getResources().getDisplayMetrics().widthPixels, h = decor.getResources().getDisplayMetrics().heightPixels;
			// EXACTLY specs force the window to the full display size; without this measure and
			// the layout below, every view would report 0x0 and draw nothing.
			decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, w, h);
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// The relative path resolves against the working directory, and the target folder must
			// already exist or FileOutputStream throws.
			File png = new File("target/screen.png");
			FileOutputStream out = new FileOutputStream(png);
			// The quality argument has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screen " + w + "x" + h + " written to " + png.getAbsolutePath());
			System.out.println("Action bar: " + app.activity.getTitle());
			print(app.screen(), "");
		} finally {
			servers.stop();
		}
	}

	/**
	 * Prints one line per visible view, depth first, indenting each level by two more spaces; a
	 * view that is not VISIBLE is skipped with its whole subtree, so an INVISIBLE or GONE panel
	 * hides all its children.
	 */
	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		String line = indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight();
		if (v.getTag() != null)
			line += " tag=" + v.getTag();
		// Only a BitmapDrawable background is marked; a plain color background is not.
		if (v.getBackground() instanceof android.graphics.drawable.BitmapDrawable)
			line += " with an image";
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			line += " \"" + ((TextView) v).getText() + "\"";
		System.out.println(line);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
