/*
 * Has no fields or constructor of its own. CREATOR wires the no-argument constructor and an array
 * constructor into UnreadPayloadCreator.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class AudioInfo {
    public static final Parcelable.Creator<AudioInfo> CREATOR = new UnreadPayloadCreator<>(AudioInfo::new, AudioInfo[]::new);
}
