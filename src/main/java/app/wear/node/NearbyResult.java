/*
 * Immutable pair of an int and an untyped result list, set once in the constructor.
 */
package app.wear.node;

import java.util.ArrayList;

/**
 * A Wearable payload, built by TypedParcelCreator kind 13.
 */
public class NearbyResult {
    public final int value;
    public final ArrayList results;

    public NearbyResult(int value, ArrayList results) {
        this.value = value;
        this.results = results;
    }
}
