/*
 * Produces the framing ParcelReader parses. Fixed-size values go through writeHeader with their
 * known size, then the caller writes the value; nullable values are bracketed by beginObjectHeader
 * and finishObjectHeader, which reserve a size slot and backfill it. A null value writes nothing,
 * not even a header, so its id never appears in the parcel.
 */
package safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes header-framed fields: each field starts with an int holding its id in the low 16 bits
 * and its size in the high 16 bits, or 0xFFFF there and the size in the next int. An object is a
 * field whose size is filled in once its fields are written.
 */
public final class ParcelWriter {
    private ParcelWriter() {}

    public static void writeHeader(Parcel parcel, int id, int size) {
        // The bound includes 0xFFFF because that high half is the marker readSize tests. E.g. id 3
        // with size 8 is the single int 0x00080003; with size 70000 it is 0xFFFF0003 then 70000.
        // The id is ORed in unmasked, so it must fit in 16 bits.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        writeHeader(parcel, id, size);
    }

    public static void writeInt(Parcel parcel, int id, int size) {
        // Writes only the header; the caller must write the value right after it.
        writeHeader(parcel, id, size);
    }

    /** Starts a field whose size is not yet known; returns the position its size is counted from. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        // Always the long form, so the size is a whole int that finishObjectHeader can overwrite
        // at start - 4.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static int beginHeader(Parcel parcel, int id) {
        return beginObjectHeader(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Backfills the count of bytes written since start, then restores the position; e.g. start
        // 108 and position 140 store 32 at 104. Begin and finish calls must nest, each start going
        // to its own finish.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void endObjectHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void finishHeader(Parcel parcel, int start) {
        finishObjectHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeStrongBinder(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeBundle(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeByteArray(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        // The value writes its own fields, which may nest further begin and finish pairs inside
        // this one.
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] value, int flags) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        parcel.writeTypedArray(value, flags);
        finishObjectHeader(parcel, start);
    }

    /** A list of parcelables, read back with ParcelReader.createTypedList. */
    public static void writeList(Parcel parcel, int id, List value) {
        if (value == null) return;
        int start = beginObjectHeader(parcel, id);
        // The unchecked cast means every element must be a Parcelable.
        parcel.writeTypedList((List<Parcelable>) value);
        finishObjectHeader(parcel, start);
    }
}
