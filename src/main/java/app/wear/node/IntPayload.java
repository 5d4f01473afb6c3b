/*
 * Wraps one int and writes it into a parcel header as field 2.
 */
package app.wear.node;

import safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;

public final class IntPayload extends AbstractSafeParcelable {

    public final int value;

    public IntPayload(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int k = ParcelWriter.beginHeader(parcel, 20293);
        // Field 2 is written by hand as a header call followed directly by the raw int, so nothing
        // may be written between these two calls.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(value);
        ParcelWriter.finishHeader(parcel, k);
    }

    public static final Parcelable.Creator<IntPayload> CREATOR = new ParcelCreator(16);

}
