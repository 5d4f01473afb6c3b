/*
 * Immutable record of two ints and a string, with a static CREATOR that is a ParcelCreator given
 * 4; ListPayload and OptionalFloatPayload nest it.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by ParcelCreator kind 4.
 */
public class ValuePayload {
    public static final Parcelable.Creator<ValuePayload> CREATOR = new ParcelCreator(4);
    public final int first;
    public final int second;
    public final String text;

    public ValuePayload(int first, int second, String text) {
        this.first = first;
        this.second = second;
        this.text = text;
    }
}
