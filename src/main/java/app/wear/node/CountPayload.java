/*
 * Holds a single int count that is fixed at construction.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator kind 12.
 */
public class CountPayload {
    public final int count;

    public CountPayload(int count) {
        this.count = count;
    }
}
