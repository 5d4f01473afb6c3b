/*
 * Immutable pair of an int and a boolean, both fixed at construction.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 19.
 */
public class FlagHolder {
    public final int value;
    public final boolean flag;

    public FlagHolder(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
