package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the B4A runtime's CustomViewWrapper (outside code).
 */
public class CustomViewWrapper {
	/** Puts the view in the place of the designer's base panel, with the same layout. */
	public static void replaceBaseWithView(PanelWrapper base, View view) {
		ViewGroup panel = base.getObject();
		ViewGroup parent = (ViewGroup) panel.getParent();
		int index = parent.indexOfChild(panel);
		parent.removeViewAt(index);
		parent.addView(view, index, panel.getLayoutParams());
	}
}
