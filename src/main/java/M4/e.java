/*
 * Holds the matcher for one regex match, fixed at construction.
 */
package M4;

import java.util.regex.Matcher;

/* Kotlin's MatcherMatchResult under its short name: a is the matcher at the match. */
public final class e {
    public final Matcher a;

    public e(Matcher matcher) {
        this.a = matcher;
    }
}
