/*
 * Immutable record of four strings, a nested ValuePayload, a boxed float and a nested
 * FlagListPayload, which its static CREATOR reads from parcels.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by ParcelCreator kind 20.
 */
public class OptionalFloatPayload {
    public static final Parcelable.Creator<OptionalFloatPayload> CREATOR = new ParcelCreator(20);
    public final String first;
    public final String second;
    public final ValuePayload valuePayload;
    public final String third;
    public final String fourth;
    /**
     * A boxed Float rather than float, so this field can hold null.
     */
    public final Float value;
    public final FlagListPayload flagListPayload;

    public OptionalFloatPayload(String first, String second, ValuePayload valuePayload, String third, String fourth, Float value, FlagListPayload flagListPayload) {
        this.first = first;
        this.second = second;
        this.valuePayload = valuePayload;
        this.third = third;
        this.fourth = fourth;
        this.value = value;
        this.flagListPayload = flagListPayload;
    }
}
