/*
 * Pairs an int with a boolean. The class declares no CREATOR.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator for any kind it does not list.
 */
public class DefaultPayload {
    public final int value;
    public final boolean flag;

    public DefaultPayload(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
