/*
 * Parcelable connection outcome written in a tagged-field layout: each field goes under its own
 * number with a header giving its size, inside an object header whose length is filled in at the
 * end. Reading goes through the shared ParcelCreator, so the field numbers and order here must
 * agree with it.
 */
package gmscommon;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

/**
 * The outcome of connecting to a service: a code, and the intent that resolves a failure.
 */
public final class ConnectionResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new app.parcelable.ParcelCreator(3);
    public final int version;
    public final int code;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int version, int code, PendingIntent resolution, String message) {
        this.version = version;
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start marks where the header sits, so that finishObjectHeader can write back the length
        // of what follows.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each int is preceded by a header holding its field number and a size of 4 bytes.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        // The intent and the message go through writer helpers that write their own headers.
        ParcelWriter.writeParcelable(parcel, 3, this.resolution, flags);
        ParcelWriter.writeString(parcel, 4, this.message);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
