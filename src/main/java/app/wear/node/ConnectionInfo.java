/*
 * Declares no fields of its own. CREATOR passes UnreadPayloadCreator the no-argument constructor
 * and an array factory.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ConnectionInfo {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new UnreadPayloadCreator<>(ConnectionInfo::new, ConnectionInfo[]::new);
}
