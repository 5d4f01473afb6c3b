/*
 * Holds no fields; its creator jumps the parcel past the encoded object, then constructs a blank
 * instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ReorderAdapter {
    public static final Parcelable.Creator<ReorderAdapter> CREATOR = new UnreadPayloadCreator<>(ReorderAdapter::new, ReorderAdapter[]::new);
}
