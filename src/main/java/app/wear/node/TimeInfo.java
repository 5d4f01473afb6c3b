/*
 * Empty type; reading from a parcel advances past the object and calls the default constructor.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class TimeInfo {
    public static final Parcelable.Creator<TimeInfo> CREATOR = new UnreadPayloadCreator<>(TimeInfo::new, TimeInfo[]::new);
}
