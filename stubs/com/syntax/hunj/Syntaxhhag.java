package com.syntax.hunj;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Syntaxhhag syntax-colouring library (outside code): colours the words of the
 * definition {@link #syntaxh} in {@link #editText}, now and whenever its text changes.
 * The definition has one line per colour, "#RRGGBB word word ..."; other lines are comments.
 * Words match whole (letters, digits, '_' and '$'), case-sensitively.
 */
public class Syntaxhhag {
	private static final Pattern WORD = Pattern.compile("[A-Za-z0-9_$]+");
	private static final Pattern COLOUR = Pattern.compile("#[0-9A-Fa-f]{6}");
	public EditText editText;
	public String syntaxh;
	private final HashMap<String, Integer> colours = new HashMap<String, Integer>();
	private boolean busy;

	public void mywebviewset() {
		colours.clear();
		for (String line : syntaxh.split("\n")) {
			String[] parts = line.trim().split("\\s+");
			if (!COLOUR.matcher(parts[0]).matches())
				continue;
			int colour = 0xFF000000 | Integer.parseInt(parts[0].substring(1), 16);
			for (int i = 1; i < parts.length; i++)
				colours.put(parts[i], colour);
		}
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				colour(s);
			}
		});
		colour(editText.getText());
	}

	private void colour(Editable text) {
		if (busy)
			return;
		busy = true;
		try {
			for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class))
				text.removeSpan(span);
			Matcher m = WORD.matcher(text);
			while (m.find()) {
				Integer colour = colours.get(m.group());
				if (colour != null)
					text.setSpan(new ForegroundColorSpan(colour), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} finally {
			busy = false;
		}
	}
}
