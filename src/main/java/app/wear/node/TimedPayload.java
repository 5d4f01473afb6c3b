/*
 * Immutable long time plus two strings; its static CREATOR is a ParcelCreator given 9, which turns
 * parcels into these records.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by ParcelCreator kind 9.
 */
public class TimedPayload {
    public static final Parcelable.Creator<TimedPayload> CREATOR = new ParcelCreator(9);
    public final long time;
    public final String first;
    public final String second;

    public TimedPayload(long time, String first, String second) {
        this.time = time;
        this.first = first;
        this.second = second;
    }
}
