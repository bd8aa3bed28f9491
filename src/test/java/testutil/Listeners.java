package testutil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * A listener that a method of the app builds as an anonymous class, made the way that method
 * makes it, for handing a reply to where a hidden string stops the method before it gets there.
 */
public final class Listeners {
    private Listeners() {
    }

    public static <T> T of(Object owner, String method, Class<T> type) throws Exception {
        for (int i = 1; ; i++) {
            Class<?> c = Class.forName(owner.getClass().getName() + "$" + i);
            Method m = c.getEnclosingMethod();
            if (m != null && m.getName().equals(method) && type.isAssignableFrom(c)) {
                Constructor<?> constructor = c.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                return type.cast(constructor.newInstance(owner));
            }
        }
    }
}
