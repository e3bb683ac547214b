/* Stand-in for the JavaObject library used by B4A (outside code), on java.lang.reflect. */
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** A nested class may be named with dots, e.g. "java.util.Locale.Builder". */
	private static Class<?> load(String className) throws ClassNotFoundException {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			int dot = className.lastIndexOf('.');
			if (dot < 0)
				throw e;
			return load(className.substring(0, dot) + "$" + className.substring(dot + 1));
		}
	}

	private static boolean fits(Executable e, Object[] args) {
		Class<?>[] types = e.getParameterTypes();
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = MethodType.methodType(types[i]).wrap().returnType();
			if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i]))
				return false;
		}
		return true;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (java.lang.reflect.Constructor<?> c : load(className).getConstructors()) {
			if (fits(c, a)) {
				setObject(c.newInstance(a));
				return this;
			}
		}
		throw new NoSuchMethodException(className + " constructor");
	}

	/** Static methods of the class are then run with RunMethod. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(load(className));
		return this;
	}

	public Object RunMethod(String method, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Object target = getObject();
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : c.getMethods()) {
			if (m.getName().equals(method) && fits(m, a))
				return m.invoke(target instanceof Class ? null : target, a);
		}
		throw new NoSuchMethodException(c.getName() + "." + method);
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		JavaObject result = new JavaObject();
		result.setObject(RunMethod(method, args));
		return result;
	}
}
