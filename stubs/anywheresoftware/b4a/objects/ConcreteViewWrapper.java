package anywheresoftware.b4a.objects;

import android.view.View;

/**
 * Stand-in for the B4A runtime's ConcreteViewWrapper (outside code): any view.
 */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
