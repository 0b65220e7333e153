package uk.co.martinpearman.b4a.webviewextras;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for Martin Pearman's WebViewExtras library (outside code): gives a WebView a
 * WebChromeClient that writes the page's console messages to the log. No events are raised.
 */
public class WebViewExtras {
	public void addWebChromeClient(BA ba, WebView webView, final String eventName) {
		webView.setWebChromeClient(new WebChromeClient() {
			public boolean onConsoleMessage(ConsoleMessage m) {
				Log.i(eventName, m.sourceId() + ":" + m.lineNumber() + " " + m.message());
				return true;
			}
		});
	}
}
