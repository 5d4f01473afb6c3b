/*
 * Immutable wrapper around one string, set in the constructor.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator kind 13.
 */
public class StringPayload {
    public final String text;

    public StringPayload(String text) {
        this.text = text;
    }
}
