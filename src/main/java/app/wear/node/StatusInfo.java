/*
 * Fieldless; its creator moves the parcel past the framed data and hands back a new instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class StatusInfo {
    public static final Parcelable.Creator<StatusInfo> CREATOR = new UnreadPayloadCreator<>(StatusInfo::new, StatusInfo[]::new);
}
