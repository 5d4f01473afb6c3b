/*
 * Immutable pair of a string and an int, both fixed in the constructor.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 27.
 */
public class LabeledCount {
    public final String text;
    public final int value;

    public LabeledCount(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
