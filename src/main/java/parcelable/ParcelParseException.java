/*
 * Unchecked error that appends the parcel's position and size; e.g. "Bad header." becomes "Bad
 * header. Parcel: pos=12 size=40".
 */
package parcelable;

import android.os.Parcel;

/** A parcel whose framing does not match what the reader expects. */
public class ParcelParseException extends RuntimeException {
    public ParcelParseException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
