package com.dere.hunj;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for the Derefu WebView-settings library (outside code): turns on what a local HTML5
 * game needs in {@link #wv}.
 */
public class Derefu {
	public WebView wv;

	public void mywebviewset() {
		WebSettings s = wv.getSettings();
		s.setJavaScriptEnabled(true);
		s.setDomStorageEnabled(true);
		s.setAllowFileAccess(true);
		s.setAllowFileAccessFromFileURLs(true);
		s.setMediaPlaybackRequiresUserGesture(false);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
	}
}
