package M4;

import kotlin.text.StringsKt;

/* Kotlin's string extensions (StringsKt) under their short names. */
public final class i_2 {
    public static String E(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static CharSequence I(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean m(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String w(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
