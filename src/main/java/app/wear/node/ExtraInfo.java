/*
 * Its CREATOR moves the parcel past the encoded object and returns a new, empty instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ExtraInfo {
    public static final Parcelable.Creator<ExtraInfo> CREATOR = new UnreadPayloadCreator<>(ExtraInfo::new, ExtraInfo[]::new);
}
