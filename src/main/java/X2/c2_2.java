/*
 * Converts an HTML string to styled text in HtmlCompat's legacy mode, treating a null string as
 * empty so the result is never built from null.
 */
package X2;

import androidx.core.text.HtmlCompat;

/** HTML text to styled text. */
public final class c2_2 {
    private c2_2() {
    }

    public static CharSequence a(String html) {
        return HtmlCompat.fromHtml(html != null ? html : "", HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
