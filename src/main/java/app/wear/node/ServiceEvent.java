/*
 * Blank event object; parcel reading leaves nothing in it and continues after the encoded data.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ServiceEvent {
    public static final Parcelable.Creator<ServiceEvent> CREATOR = new UnreadPayloadCreator<>(ServiceEvent::new, ServiceEvent[]::new);
}
