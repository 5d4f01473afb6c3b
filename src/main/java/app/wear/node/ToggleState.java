/*
 * Immutable pair of an int and a boolean, fixed at construction.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 21.
 */
public class ToggleState {
    public final int value;
    public final boolean flag;

    public ToggleState(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
