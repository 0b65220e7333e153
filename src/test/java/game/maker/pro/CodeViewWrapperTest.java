/*
 * Robolectric checks of CodeViewWrapper. When built by the designer, it takes over the place and
 * width of its base panel. It shows code HTML-escaped inside a themed page, which the WebView
 * shadow records as the last loadDataWithBaseURL. It can also cut the code out of a larger HTML
 * document, by class or by CSS selector.
 */
package game.maker.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL;

import anywheresoftware.b4a.objects.PanelWrapper;
import de.torviro.CodeViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class CodeViewWrapperTest {
	/**
	 * Both tests create an App before calling this, because Initialize takes main.activityBA.
	 */
	private static CodeViewWrapper codeView() {
		CodeViewWrapper cv = new CodeViewWrapper();
		cv.Initialize(main.activityBA, "cv");
		return cv;
	}

	@Test
	public void designerViewShowsTheCodeEscapedInItsTheme() throws Exception {
		App app = new App();
		PanelWrapper base = new PanelWrapper();
		base.Initialize(main.activityBA, "base");
		app.screen().addView(base.getObject(), new ViewGroup.LayoutParams(300, 200));
		CodeViewWrapper cv = codeView();
		// The base panel sits on the screen at 300 by 200, so the view is expected to share its
		// parent and its 300 width.
		cv.DesignerCreateView(base, null, null);
		assertSame(app.screen(), cv.getObject().getParent());
		assertEquals(300, cv.getWidth());

		// The sample holds a less-than sign and an ampersand, so the check below sees them as &lt;
		// and &amp;, while the double quotes stay as they are.
		cv.setTheme(cv.getThemeMONOKAI()).fillColor().showCode3("if (a < b) s = \"&\";");
		String page = shadowOf(cv.getObject()).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<code class=\"language-auto\">if (a &lt; b) s = \"&amp;\";</code>"));
		assertTrue(page, page.contains("background:#282C34"));
		// fillColor is expected to paint the WebView itself with the theme's code background.
		assertEquals(cv.getCodeBackgroundColor(), shadowOf(cv.getObject()).getBackgroundColor());
	}

	@Test
	public void codeIsTakenOutOfHtmlByClassOrSelector() throws Exception {
		new App();
		CodeViewWrapper cv = codeView();
		// The setters chain, and the base and history URL set here must reach the recorded load
		// unchanged.
		cv.setEncode("utf-8").setBaseUrl("file:///android_asset/");
		cv.setHistoryUrl("about:blank");
		String html = "<p>text</p><pre class=\"src\">int a = 1;</pre><div class=\"src\">a &lt; 2</div>";
		cv.showCodeHtmlByClass("src", html);
		LoadDataWithBaseURL shown = shadowOf(cv.getObject()).getLastLoadDataWithBaseURL();
		assertEquals("file:///android_asset/", shown.baseUrl);
		assertEquals("about:blank", shown.historyUrl);
		// By class, both the pre and the div match; their texts are joined by a newline, and the
		// existing entity stays escaped only once.
		assertTrue(shown.data, shown.data.contains("<code>int a = 1;\na &lt; 2</code>"));
		cv.showCodeHtmlByCssSelect("pre.src", html);
		// The selector pre.src matches only the pre element, so the div's text is left out.
		assertTrue(shadowOf(cv.getObject()).getLastLoadDataWithBaseURL().data.contains("<code>int a = 1;</code>"));
	}
}
