package anywheresoftware.b4a.keywords;

/**
 * Stand-in for the B4A runtime's Regex (outside code).
 */
public class Regex {
	public static String[] Split(String pattern, String text) {
		return text.split(pattern);
	}
}
