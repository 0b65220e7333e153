package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's B4XViewWrapper (outside code): the cross-platform view, here
 * always a panel (a page's root).
 */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ViewGroup panel() {
		return (ViewGroup) getObject();
	}

	public void LoadLayout(String layoutFile, BA ba) {
		PanelWrapper.loadLayout(panel(), layoutFile, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		PanelWrapper.addView(panel(), view, left, top, width, height);
	}

	public void setColor(int color) {
		panel().setBackgroundColor(color);
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = panel().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : panel().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = panel().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : panel().getHeight();
	}

	public static class XUI {
	}
}
