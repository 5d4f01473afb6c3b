/*
 * Declares no fields. CREATOR gives UnreadPayloadCreator the empty constructor and an array
 * factory.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ErrorInfo {
    public static final Parcelable.Creator<ErrorInfo> CREATOR = new UnreadPayloadCreator<>(ErrorInfo::new, ErrorInfo[]::new);
}
