package app.podcast;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Reads feed publish dates (RFC 822 with or without the day name, or ISO 8601) as epoch ms. */
public final class FeedDateParser {
    private static final String[] PATTERNS = {"EEE, dd MMM yyyy HH:mm:ss Z", "dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm:ss zzz", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd"};

    /** Returns null for a blank or unreadable date. */
    public Long parse(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            ParsePosition position = new ParsePosition(0);
            java.util.Date parsed = format.parse(date.trim(), position);
            if (parsed != null) {
                return parsed.getTime();
            }
        }
        return null;
    }
}
