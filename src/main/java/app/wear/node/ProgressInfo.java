/*
 * Carries no data; parcel reading jumps past the object and calls the no-argument constructor.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ProgressInfo {
    public static final Parcelable.Creator<ProgressInfo> CREATOR = new UnreadPayloadCreator<>(ProgressInfo::new, ProgressInfo[]::new);
}
