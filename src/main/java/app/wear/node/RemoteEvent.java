/*
 * Fieldless; creating one from a parcel moves the read position past it and returns a new object.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class RemoteEvent {
    public static final Parcelable.Creator<RemoteEvent> CREATOR = new UnreadPayloadCreator<>(RemoteEvent::new, RemoteEvent[]::new);
}
