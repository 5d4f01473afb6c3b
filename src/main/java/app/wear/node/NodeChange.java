/*
 * Immutable status int plus a NodeDetails; since NodeDetails has no fields, that part carries no
 * decoded values.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by ParcelCreator kind 11.
 */
public class NodeChange {
    public static final Parcelable.Creator<NodeChange> CREATOR = new ParcelCreator(11);
    public final int status;
    public final NodeDetails nodeDetails;

    public NodeChange(int status, NodeDetails nodeDetails) {
        this.status = status;
        this.nodeDetails = nodeDetails;
    }
}
