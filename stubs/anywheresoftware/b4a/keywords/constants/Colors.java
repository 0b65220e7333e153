package anywheresoftware.b4a.keywords.constants;

/**
 * Stand-in for the B4A runtime's Colors (outside code).
 */
public class Colors {
	public static final int Transparent = 0;
	public static final int White = 0xFFFFFFFF;
	public static final int DarkGray = 0xFF444444;
}
