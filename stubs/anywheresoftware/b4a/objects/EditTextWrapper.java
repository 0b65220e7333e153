package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for the B4A runtime's EditTextWrapper (outside code).
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}
}
