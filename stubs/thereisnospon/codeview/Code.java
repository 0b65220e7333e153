package thereisnospon.codeview;

/**
 * Stand-in for the thereisnospon CodeView library's Code (outside code): holds the languages code can be shown as.
 */
public class Code {
	/** The language of shown code; AUTO leaves it to the page. */
	public enum Language {
		AUTO
	}
}
