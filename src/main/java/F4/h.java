package F4;

import kotlin.jvm.internal.Intrinsics;

/* Null checks and equality of the Kotlin runtime under their short names. */
public class h {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
