/*
 * Immutable pair of a string and an int, both set in the constructor.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 22.
 */
public class NamedCount {
    public final String text;
    public final int value;

    public NamedCount(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
