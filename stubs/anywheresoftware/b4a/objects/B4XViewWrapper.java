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
	/** The same view as a panel, whose members do the work. */
	private PanelWrapper panel() {
		PanelWrapper panel = new PanelWrapper();
		panel.setObject((ViewGroup) getObject());
		return panel;
	}

	public void LoadLayout(String layoutFile, BA ba) {
		panel().LoadLayout(layoutFile, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		panel().AddView(view, left, top, width, height);
	}

	public void setColor(int color) {
		panel().setColor(color);
	}

	public int getWidth() {
		return panel().getWidth();
	}

	public int getHeight() {
		return panel().getHeight();
	}

	public static class XUI {
	}
}
