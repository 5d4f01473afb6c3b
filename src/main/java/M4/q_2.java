package M4;

import kotlin.text.StringsKt;

/* Kotlin's string tests (StringsKt) under their short names. */
public final class q_2 {
    public static boolean e(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean f(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    public static boolean g(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean k(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
