/*
 * Precondition helper: requireNonNull returns its argument, or throws NullPointerException with
 * the message "null reference".
 */
package gmsinternal;

/**
 * State checks.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
