/*
 * Declares no fields. CREATOR hands UnreadPayloadCreator the no-argument constructor and an array
 * factory.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class BlobInfo {
    public static final Parcelable.Creator<BlobInfo> CREATOR = new UnreadPayloadCreator<>(BlobInfo::new, BlobInfo[]::new);
}
