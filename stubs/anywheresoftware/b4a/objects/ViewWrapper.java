package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's ViewWrapper (outside code): a view whose events go to the subs
 * named after its event name, such as btnOk_Click.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	protected BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		_initialize(ba, null, eventName);
	}

	@BA.Hide
	public void _initialize(BA ba, Object activityClass, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Creates the view unless it is kept, then ties its events to the subs that exist. */
	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (!keepOldObject)
			setObject(createView(ba.context));
		// Only Click is tied here, while B4A's views also raise LongClick.
		if (ba.subExists(eventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	/**
	 * The ListView, WebView and ScrollView wrappers here have no override, so Initialize on them
	 * throws, while B4A can create those views in code.
	 */
	protected T createView(Context context) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " is created by a layout.");
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		lp.height = height;
		getObject().setLayoutParams(lp);
	}
}
