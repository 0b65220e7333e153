package anywheresoftware.b4a.keywords.constants;

/**
 * Stand-in for the B4A runtime's Gravity (outside code).
 */
public class Gravity {
	public static final int FILL = android.view.Gravity.FILL;
	public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
}
