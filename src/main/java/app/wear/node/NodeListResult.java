/*
 * Immutable pair of an int and an untyped node list, fixed at construction.
 */
package app.wear.node;

import java.util.ArrayList;

/**
 * A Wearable payload, built by TypedParcelCreator kind 25.
 */
public class NodeListResult {
    public final int value;
    public final ArrayList nodes;

    public NodeListResult(int value, ArrayList nodes) {
        this.value = value;
        this.nodes = nodes;
    }
}
