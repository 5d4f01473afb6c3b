/*
 * True for empty text or text made only of whitespace.
 */
package textutil;

/* Kotlin's isBlank under a readable name. */
public final class StringUtils {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
