package anywheresoftware.b4a.objects;

/**
 * Plain stand-in for the B4A runtime's RuntimePermissions (outside code): the pages only create it.
 */
public class RuntimePermissions {
}
