package anywheresoftware.b4a.objects;

import android.widget.TextView;

/**
 * Stand-in for the B4A runtime's TextViewWrapper (outside code): the text members of labels,
 * buttons and edit texts.
 */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
