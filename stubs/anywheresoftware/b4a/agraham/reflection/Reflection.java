package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

/**
 * Stand-in for the Reflection library (outside code): calls methods and reads fields by name.
 */
public class Reflection {
	public Object Target;

	public String getTypeName() {
		return Target.getClass().getName();
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	/** Calls a method of one argument; type is a Java class name or "java.lang.int" and the like. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> cls;
		Object value;
		if (type.equals("java.lang.int")) {
			cls = int.class;
			value = (int) Double.parseDouble(arg);
		} else {
			cls = Class.forName(type);
			value = arg;
		}
		Method m = Target.getClass().getMethod(method, cls);
		return m.invoke(Target, value);
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}
}
