package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Stand-in for the B4A runtime's PanelWrapper (outside code): a panel that places its views at
 * given positions and loads layouts from res/layout.
 */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(Context context) {
		return new FrameLayout(context);
	}

	public void LoadLayout(String layoutFile, BA ba) {
		loadLayout(getObject(), layoutFile, ba);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		addView(getObject(), view, left, top, width, height);
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public BA.IterableList GetAllViewsRecursive() {
		java.util.List<Object> views = new ArrayList<Object>();
		collect(getObject(), views);
		List list = new List();
		list.setObject(views);
		return list;
	}

	private static void collect(ViewGroup group, java.util.List<Object> views) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			views.add(v);
			if (v instanceof ViewGroup)
				collect((ViewGroup) v, views);
		}
	}

	static void addView(ViewGroup parent, View view, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
		lp.leftMargin = left;
		lp.topMargin = top;
		parent.addView(view, lp);
	}

	/**
	 * Inflates res/layout/<name>.xml into the parent. Each view with an id goes to the field
	 * _<id lowercased> of the class that loads the layout, and its events to the subs
	 * <id lowercased>_click and the like.
	 */
	static void loadLayout(ViewGroup parent, String layoutFile, BA ba) {
		Context context = parent.getContext();
		// B4A loads designer .bal files from the assets, while this stub looks the lowercased name
		// up among the Android res/layout resources, so each layout has to exist there as XML.
		int layoutId = context.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", context.getPackageName());
		if (layoutId == 0)
			throw new RuntimeException("Layout file not found: " + layoutFile);
		View root = LayoutInflater.from(context).inflate(layoutId, parent, false);
		parent.addView(root);
		java.util.List<Object> views = new ArrayList<Object>();
		views.add(root);
		if (root instanceof ViewGroup && !(root instanceof ListView))
			collect((ViewGroup) root, views);
		for (Object o : views) {
			View v = (View) o;
			if (v.getId() != View.NO_ID)
				bind(v, context.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul), ba);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void bind(View v, String name, BA ba) {
		try {
			Field field = null;
			try {
				field = ba.eventsTarget.getClass().getField("_" + name);
			} catch (NoSuchFieldException e) {
				// events only
			}
			Class<?> type = field != null && AbsObjectWrapper.class.isAssignableFrom(field.getType()) ? field.getType() : defaultWrapper(v);
			AbsObjectWrapper wrapper = (AbsObjectWrapper) type.newInstance();
			wrapper.setObject(v);
			if (wrapper instanceof ViewWrapper)
				((ViewWrapper) wrapper).innerInitialize(ba, name, true);
			if (field != null && field.getType().isInstance(wrapper))
				field.set(ba.eventsTarget, wrapper);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Class<?> defaultWrapper(View v) {
		if (v instanceof WebView)
			return WebViewWrapper.class;
		if (v instanceof ListView)
			return ListViewWrapper.class;
		if (v instanceof ScrollView)
			return ScrollViewWrapper.class;
		if (v instanceof EditText)
			return EditTextWrapper.class;
		if (v instanceof Button)
			return ButtonWrapper.class;
		if (v instanceof TextView)
			return LabelWrapper.class;
		if (v instanceof ImageView)
			return ImageViewWrapper.class;
		if (v instanceof ViewGroup)
			return PanelWrapper.class;
		return ConcreteViewWrapper.class;
	}
}
