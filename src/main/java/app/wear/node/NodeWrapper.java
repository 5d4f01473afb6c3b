/*
 * Immutable pair of an int status and a NearbyNode, fixed at construction.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator kind 0.
 */
public class NodeWrapper {
    public final int status;
    public final NearbyNode nearbyNode;

    public NodeWrapper(int status, NearbyNode nearbyNode) {
        this.status = status;
        this.nearbyNode = nearbyNode;
    }
}
