/* Stand-in for the Reflection library used by B4A (outside code), on java.lang.reflect. */
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/** The static method of the class that takes the named parameter types (none when null). */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] parameterTypes = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < parameterTypes.length; i++)
			parameterTypes[i] = Class.forName(types[i]);
		return Class.forName(className).getMethod(method, parameterTypes).invoke(null, args);
	}

	public Object RunMethod(String method) throws Exception {
		return Target.getClass().getMethod(method).invoke(Target);
	}
}
