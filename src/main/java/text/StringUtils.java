/*
 * Both forward to Kotlin: isBlank is true for empty or whitespace-only text, and startsWith can
 * ignore case.
 */
package text;

import kotlin.text.StringsKt;

/* Kotlin's isBlank and startsWith under readable names. */
public final class StringUtils {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
