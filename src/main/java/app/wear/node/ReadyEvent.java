/*
 * Empty event type; its creator repositions the parcel after the object and builds a blank
 * instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class ReadyEvent {
    public static final Parcelable.Creator<ReadyEvent> CREATOR = new UnreadPayloadCreator<>(ReadyEvent::new, ReadyEvent[]::new);
}
