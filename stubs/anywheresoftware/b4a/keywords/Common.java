/*
 * Keyword subs are static methods that act through BA's application context and main-thread
 * handler, and they show dialogs, toasts and timed resumes directly through the Android platform.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Stand-in for the B4A runtime's keywords (outside code): every member is static.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final File File = null;
	public static final Regex Regex = null;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	private static ProgressDialog progressDialog;

	public static boolean Not(boolean value) {
		return !value;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return list;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		bmp.Initialize(dir, fileName);
		return bmp;
	}

	private static DisplayMetrics metrics() {
		return BA.applicationContext.getResources().getDisplayMetrics();
	}

	public static int DipToCurrent(int length) {
		return (int) (length * metrics().density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (metrics().widthPixels * percentage / 100);
	}

	/** A percentage of the activity's content: the display less the status bar and the action bar. */
	public static int PerYToCurrent(float percentage, BA ba) {
		android.content.Context c = BA.applicationContext;
		int height = metrics().heightPixels;
		int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0)
			height -= c.getResources().getDimensionPixelSize(id);
		android.util.TypedValue tv = new android.util.TypedValue();
		if (c.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
			height -= android.util.TypedValue.complexToDimensionPixelSize(tv.data, metrics());
		return (int) (height * percentage / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(metrics());
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text, true, cancelable);
	}

	public static void ProgressDialogHide() {
		// a dialog of an earlier start of the app (another application) went with it
		if (progressDialog != null && progressDialog.getContext().getApplicationContext() == BA.applicationContext)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * This shows the dialog and returns at once, whereas the B4A runtime's Msgbox is modal and
	 * holds the calling code until the user closes it.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	/**
	 * Only an Intent works here, because any other value fails the cast, while the B4A runtime
	 * also accepts an activity module or its name.
	 */
	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity((Intent) activity);
	}

	/** Resumes the sub after the given milliseconds, on the main thread. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	/** Resumes the sub when the event is raised on ba (by this sender, unless it is null). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender);
	}

	/** Raises the sub of the component later, on the main thread, with the caller as its sender. */
	public static void CallSubDelayed2(final BA ba, Object component, final String sub, final Object argument) {
		final BA target = component instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) component).ba : ba;
		BA.handler.post(new Runnable() {
			public void run() {
				target.raiseEvent2(ba.eventsTarget, true, sub, false, argument);
			}
		});
	}

	public static class LayoutValues {
		private final DisplayMetrics metrics;

		LayoutValues(DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		public double getApproximateScreenSize() {
			return Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2) + Math.pow(metrics.heightPixels / metrics.ydpi, 2));
		}
	}

	public interface DesignerCustomView {
		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);

		void _initialize(BA ba, Object activityClass, String eventName);
	}
}
