/*
 * No fields; the parcel position is advanced past the object before a new instance is returned.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ResponseInfo {
    public static final Parcelable.Creator<ResponseInfo> CREATOR = new UnreadPayloadCreator<>(ResponseInfo::new, ResponseInfo[]::new);
}
