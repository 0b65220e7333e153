/*
 * Runs subs by reflection and first offers each event to a waiting resumable sub; unlike the B4A
 * runtime, it never reports debug shell mode and never checks whether the activity is paused.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime's BA (outside code): the sub table of a module or class, events
 * raised by name, resumable subs waiting for events, and the conversions the generated code uses.
 */
public class BA {
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static String packageName;
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());

	public final BA parent;
	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;
	public final String className;
	public Context context;
	private Exception lastException;
	private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
	private final HashMap<Integer, IOnActivityResult> pendingResults = new HashMap<Integer, IOnActivityResult>();

	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.parent = parent;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		this.context = parent == null ? applicationContext : parent.context;
	}

	public BA(Context context, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this((BA) null, eventsTarget, htSubs, className);
		this.context = context;
	}

	/** Every method named _xxx becomes the sub "xxx". */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	/**
	 * This is fixed at false in this stub, while the B4A runtime returns true when the app runs in
	 * its rapid debugger shell.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * A resumable sub waiting for this event (and this sender, when it gave one) takes it;
	 * otherwise the sub of that name runs.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		// allowDuringPause is ignored here, so events run even while the activity is paused; the
		// B4A runtime skips such events unless the flag is set.
		event = event.toLowerCase(cul);
		for (Iterator<Object[]> it = waiting.iterator(); it.hasNext();) {
			Object[] w = it.next();
			if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
				it.remove();
				senderHolder.set(sender);
				try {
					((ResumableSub) w[1]).resume(this, params);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
				return null;
			}
		}
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null) {
				if (throwErrorIfMissingSub)
					throw new RuntimeException("Sub " + event + " was not found.");
				return null;
			}
			senderHolder.set(sender);
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Raises the event later, on the main thread, whatever thread calls it. */
	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, false, params);
			}
		});
	}

	public void waitFor(String event, ResumableSub rs, Object sender) {
		waiting.add(new Object[] { event.toLowerCase(cul), rs, sender });
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		BA root = root();
		int code = root.pendingResults.size() + 1;
		while (root.pendingResults.containsKey(code))
			code++;
		root.pendingResults.put(code, callback);
		((android.app.Activity) context).startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult callback = pendingResults.remove(requestCode);
		if (callback != null)
			callback.ResultArrived(resultCode, data);
	}

	/** The last exception is kept by the root BA, so every BA of the app reads the same one. */
	public void setLastException(Exception e) {
		root().lastException = e;
	}

	public Exception getLastException() {
		return root().lastException;
	}

	private BA root() {
		BA b = this;
		while (b.parent != null)
			b = b.parent;
		return b;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1 == s2 || (s1 != null && s1.equalsIgnoreCase(s2));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(double d) {
		if (d == Math.floor(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		return String.valueOf(d);
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static String NumberToString(long l) {
		return String.valueOf(l);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return (Boolean) o ? 1 : 0;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	/** A sub that can pause at Sleep or Wait For and go on later from its state. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.FIELD })
	public @interface Hide {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Version {
		float value();
	}
}
