/*
 * Holds a NodeInfo reference and three ints, all fixed at construction. The class declares no
 * CREATOR.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 1.
 */
public class ConnectionUpdate {
    public final NodeInfo nodeInfo;
    public final int first;
    public final int second;
    public final int third;

    public ConnectionUpdate(NodeInfo nodeInfo, int first, int second, int third) {
        this.nodeInfo = nodeInfo;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
