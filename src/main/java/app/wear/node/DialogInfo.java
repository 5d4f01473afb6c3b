/*
 * Declares no fields. CREATOR hands UnreadPayloadCreator the no-argument constructor and an array
 * factory.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class DialogInfo {
    public static final Parcelable.Creator<DialogInfo> CREATOR = new UnreadPayloadCreator<>(DialogInfo::new, DialogInfo[]::new);
}
