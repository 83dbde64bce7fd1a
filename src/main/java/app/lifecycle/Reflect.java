/*
 * Finds classes, calls methods and reads or writes fields by name, searching the target's class
 * and then each superclass and lifting access checks on what it finds. A Class target switches
 * every operation to static members with a null receiver, so the Class object's own instance
 * members cannot be reached this way.
 */
package app.lifecycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/* Reflection helpers; a Class target means the static members of that class. */
public class Reflect {
    public interface ResultCallback<A, R> {
        R call(A arg);
    }

    public static Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Object invoke(Object target, String methodName, Object... args) throws Exception {
        boolean isStatic = target instanceof Class;
        Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
        // A method matches on name and argument count only. An overload whose parameter types
        // reject the arguments raises IllegalArgumentException and the search goes on, while an
        // exception thrown by the method itself arrives wrapped in InvocationTargetException and
        // propagates.
        for (; cls != null; cls = cls.getSuperclass()) {
            for (Method m : cls.getDeclaredMethods()) {
                if (!m.getName().equals(methodName) || m.getParameterTypes().length != args.length) {
                    continue;
                }
                m.setAccessible(true);
                try {
                    return m.invoke(isStatic ? null : target, args);
                } catch (IllegalArgumentException e) {
                    // parameter types do not match: try the next overload
                }
            }
        }
        throw new NoSuchMethodException(methodName);
    }

    private static Field findField(Object target, String name) throws NoSuchFieldException {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        // The nearest declaration wins, so a subclass field hides a same-named field in a
        // superclass.
        for (; cls != null; cls = cls.getSuperclass()) {
            try {
                Field f = cls.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static Object getField(Object target, String name) throws Exception {
        return findField(target, name).get(target instanceof Class ? null : target);
    }

    public static void setField(Object target, String name, Object value) throws Exception {
        findField(target, name).set(target instanceof Class ? null : target, value);
    }
}
