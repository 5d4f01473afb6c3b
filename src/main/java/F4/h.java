package F4;

import kotlin.jvm.internal.Intrinsics;

/* The Kotlin runtime's parameter null check under its short name. */
public class h {
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
