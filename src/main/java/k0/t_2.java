package k0;

import androidx.media3.common.util.Util;

/** Media3 Util helpers under their short names. */
public final class t_2 {
    private t_2() {
    }

    public static boolean l(Object[] items, Object item) {
        return Util.contains(items, item);
    }

    public static long k(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }
}
