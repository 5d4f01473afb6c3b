/*
 * Declares one method that returns a value each time it is called.
 */
package providers;

/**
 * Supplies a value when asked.
 */
public interface ValueProvider {
    Object get();
}
