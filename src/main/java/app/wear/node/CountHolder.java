/*
 * Holds a single int that is set once and never changed.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 4.
 */
public class CountHolder {
    public final int value;

    public CountHolder(int value) {
        this.value = value;
    }
}
