package thereisnospon.codeview;

import android.content.Context;
import android.webkit.WebView;

import java.util.Locale;
import java.util.stream.Collectors;

import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Stand-in for the thereisnospon CodeView library's CodeView (outside code): a WebView that shows code, escaped,
 * inside a pre/code block of a small page coloured by the theme. HTML is parsed with jsoup.
 */
public class CodeView extends WebView {
	private CodeViewTheme theme = CodeViewTheme.DEFAULT;
	private String encode = "utf-8";
	private String baseUrl;
	private String historyUrl;

	public CodeView(Context context) {
		super(context);
	}

	public void setTheme(CodeViewTheme theme) {
		this.theme = theme;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setHistoryUrl(String historyUrl) {
		this.historyUrl = historyUrl;
	}

	/** Sets the view's own background to the theme's code background. */
	public void fillColor() {
		setBackgroundColor(getCodeBackgroundColor());
	}

	public int getCodeBackgroundColor() {
		return theme.getBackgroundColor();
	}

	/** Shows the text of the elements of html that match cssSelect, one per line. */
	public void showCodeHtmlByCssSelect(String cssSelect, String html) {
		showCode(textOf(Jsoup.parse(html).select(cssSelect)));
	}

	/** Shows the text of the elements of html that have the class className, one per line. */
	public void showCodeHtmlByClass(String className, String html) {
		showCode(textOf(Jsoup.parse(html).getElementsByClass(className)));
	}

	public void showCode(String code) {
		show(code, null);
	}

	public void showCode(String code, Code.Language language) {
		show(code, language);
	}

	private static String textOf(Elements elements) {
		return elements.stream().map(Element::wholeText).collect(Collectors.joining("\n"));
	}

	private void show(String code, Code.Language language) {
		Document page = Document.createShell("");
		page.outputSettings().prettyPrint(false);
		page.head().appendElement("style").appendChild(new DataNode(String.format(
				"body{margin:0;background:#%06X;color:#%06X}pre{margin:0;padding:8px;white-space:pre-wrap}",
				theme.getBackgroundColor() & 0xFFFFFF, theme.getTextColor() & 0xFFFFFF)));
		Element codeElement = page.body().appendElement("pre").appendElement("code").text(code == null ? "" : code);
		if (language != null)
			codeElement.addClass("language-" + language.name().toLowerCase(Locale.ROOT));
		loadDataWithBaseURL(baseUrl, page.outerHtml(), "text/html", encode, historyUrl);
	}
}
