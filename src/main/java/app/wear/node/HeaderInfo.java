/*
 * Has no fields; parcel reading just advances past the object and builds an empty instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class HeaderInfo {
    public static final Parcelable.Creator<HeaderInfo> CREATOR = new UnreadPayloadCreator<>(HeaderInfo::new, HeaderInfo[]::new);
}
