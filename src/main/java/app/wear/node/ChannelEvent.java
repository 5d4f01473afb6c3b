/*
 * Holds two ints fixed at construction. One static CREATOR, a ParcelCreator made with 15, serves
 * every instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by ParcelCreator kind 15.
 */
public class ChannelEvent {
    public static final Parcelable.Creator<ChannelEvent> CREATOR = new ParcelCreator(15);
    public final int first;
    public final int second;

    public ChannelEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
