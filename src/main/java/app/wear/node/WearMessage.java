/*
 * Immutable message record; data is the array passed in, not a copy, so later changes to that
 * array show through.
 */
package app.wear.node;

/**
 * A message from a connected node: its path, the sending node and the bytes.
 */
public final class WearMessage {
    public final String path;
    public final String sourceNodeId;
    public final byte[] data;

    public WearMessage(String path, String sourceNodeId, byte[] data) {
        this.path = path;
        this.sourceNodeId = sourceNodeId;
        this.data = data;
    }
}
