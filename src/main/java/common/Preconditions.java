/*
 * Fails fast on a null argument and otherwise returns the value unchanged, so a check can wrap an
 * expression inline.
 */
package common;

/**
 * Argument checks.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
