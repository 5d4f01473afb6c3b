/*
 * Looks up, once at class load, two overloads of a hidden platform method by reflection and makes
 * them callable.
 */
package recreate;

import java.lang.reflect.Method;

/**
 * The platform's hidden ActivityThread methods that stop an activity, looked up once; each is null
 * where the platform lacks it.
 */
public final class RecreatorReflection {
    public static final Method stopWithReasonMethod = find(boolean.class, String.class);
    public static final Method stopMethod = find(boolean.class);

    private RecreatorReflection() {
    }

    private static Method find(Class<?>... tail) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            // The binder is always the first parameter; e.g. find(boolean.class, String.class)
            // looks for (IBinder, boolean, String).
            Class<?>[] params = new Class<?>[tail.length + 1];
            params[0] = android.os.IBinder.class;
            System.arraycopy(tail, 0, params, 1, tail.length);
            Method method = activityThread.getDeclaredMethod("performStopActivity", params);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
