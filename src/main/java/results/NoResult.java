/*
 * Exposes Kotlin's single Unit object; INSTANCE is that same object.
 */
package results;

/* Kotlin's Unit under a readable name. */
public final class NoResult {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
