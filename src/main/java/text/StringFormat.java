/*
 * Each method forwards straight to one Kotlin call with no logic of its own.
 */
package text;

import kotlin.text.StringsKt;

/* Kotlin's removePrefix, indexOf and trim under readable names. */
public final class StringFormat {
    public static int indexOf(CharSequence text, char c, boolean ignoreCase, int defaults) {
        // Searches from index 0 and returns -1 when c is absent.
        return StringsKt.indexOf(text, c, 0, ignoreCase);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String stripPrefix(String text, CharSequence prefix) {
        // The same call as removePrefix; text lacking the prefix comes back unchanged.
        return StringsKt.removePrefix(text, prefix);
    }

    public static CharSequence trim(CharSequence text) {
        // Strips characters Kotlin treats as whitespace from both ends.
        return StringsKt.trim(text);
    }
}
