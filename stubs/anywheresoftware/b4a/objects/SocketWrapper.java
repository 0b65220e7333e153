package anywheresoftware.b4a.objects;

/**
 * Plain stand-in for the B4A runtime's SocketWrapper (outside code): the pages only create a
 * ServerSocketWrapper.
 */
public class SocketWrapper {
	public static class ServerSocketWrapper {
	}
}
