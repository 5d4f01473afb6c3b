/*
 * Immutable int plus a NearbyNodeResult, the name-and-node-list record that has its own creator.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 16.
 */
public class NodeResponse {
    public final int value;
    public final NearbyNodeResult nearbyNodeResult;

    public NodeResponse(int value, NearbyNodeResult nearbyNodeResult) {
        this.value = value;
        this.nearbyNodeResult = nearbyNodeResult;
    }
}
