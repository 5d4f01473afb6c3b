/*
 * Fieldless type whose shared creator advances the parcel past its data, then constructs an
 * instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ItemInfo {
    public static final Parcelable.Creator<ItemInfo> CREATOR = new UnreadPayloadCreator<>(ItemInfo::new, ItemInfo[]::new);
}
