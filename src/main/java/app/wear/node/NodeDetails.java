/*
 * Fieldless; NodeChange holds one, and reading it only moves the parcel to the object's end.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class NodeDetails {
    public static final Parcelable.Creator<NodeDetails> CREATOR = new UnreadPayloadCreator<>(NodeDetails::new, NodeDetails[]::new);
}
