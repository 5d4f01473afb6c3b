/*
 * Receives one value from whoever holds this callback.
 */
package F1;

/** Takes a value handed on to it. */
public interface j_2 {
    void b(Object value);
}
