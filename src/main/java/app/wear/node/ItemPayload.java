/*
 * Holds nothing; ItemWrapper carries one, and its creator only moves the parcel past the data.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ItemPayload {
    public static final Parcelable.Creator<ItemPayload> CREATOR = new UnreadPayloadCreator<>(ItemPayload::new, ItemPayload[]::new);
}
