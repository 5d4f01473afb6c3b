/*
 * No fields; the shared UnreadPayloadCreator advances the parcel and supplies a
 * default-constructed instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class NoteInfo {
    public static final Parcelable.Creator<NoteInfo> CREATOR = new UnreadPayloadCreator<>(NoteInfo::new, NoteInfo[]::new);
}
