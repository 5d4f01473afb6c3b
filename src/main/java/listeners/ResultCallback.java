/*
 * Declares one method that receives a value once it is available.
 */
package listeners;

/**
 * Given a value once it is ready.
 */
public interface ResultCallback {
    void onValue(Object value);
}
