/*
 * Immutable pair of an int and an untyped item list, set in the constructor.
 */
package app.wear.node;

import java.util.ArrayList;

/**
 * A Wearable payload, built by TypedParcelCreator kind 28.
 */
public class RawDataList {
    public final int value;
    public final ArrayList items;

    public RawDataList(int value, ArrayList items) {
        this.value = value;
        this.items = items;
    }
}
