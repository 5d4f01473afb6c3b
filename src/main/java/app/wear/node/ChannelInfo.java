/*
 * Declares no fields. CREATOR gives UnreadPayloadCreator this class's empty constructor and an
 * array factory.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ChannelInfo {
    public static final Parcelable.Creator<ChannelInfo> CREATOR = new UnreadPayloadCreator<>(ChannelInfo::new, ChannelInfo[]::new);
}
