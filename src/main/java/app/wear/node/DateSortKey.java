/*
 * Pairs a string with an int, both fixed at construction.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 7.
 */
public class DateSortKey {
    public final String text;
    public final int value;

    public DateSortKey(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
