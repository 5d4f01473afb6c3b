/*
 * Parcelable feature descriptor written as numbered fields between an object header and its finish
 * call. The name is field 1, the int code is field 2 with a 4-byte header, and the long version is
 * field 3 with an 8-byte header; these numbers and this order must match what ParcelCreator reads.
 */
package gmscommon;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelable.ParcelCreator;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

/**
 * A named API feature and its version.
 */
public final class Feature extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new ParcelCreator(4);
    public final String name;
    public final int code;
    public final long version;

    public Feature(String name, int code, long version) {
        this.name = name;
        this.code = code;
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start keeps the header position so that the total length can be written back after the
        // fields.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.version);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
