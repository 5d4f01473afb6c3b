/*
 * Empty type: its creator repositions the parcel after the encoded bytes, then returns a fresh
 * instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class MetaInfo {
    public static final Parcelable.Creator<MetaInfo> CREATOR = new UnreadPayloadCreator<>(MetaInfo::new, MetaInfo[]::new);
}
