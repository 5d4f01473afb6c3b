/*
 * Parses the framing ParcelWriter produces. The order is validateObjectHeader for the object's
 * end, then for each field a header int passed to a typed reader or to skipUnknownField, then
 * ensureAtEnd with that end. Fixed-width readers demand an exact size; nullable ones map a zero
 * size to null and afterwards jump to the field's end.
 */
package safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelable.ParcelParseException;

/** Reads the header-framed fields that ParcelWriter writes. */
public final class ParcelReader {
    /**
     * Compared only with the low 16 bits of an object header, since the high bits carry the size.
     */
    private static final int OBJECT_ID = 20293;

    private ParcelReader() {}

    /**
     * A high half of 0xFFFF marks the long form, whose size is the next int and is consumed here;
     * otherwise the high half is the size, so header 0x00080003 gives 8. Call it once per header,
     * because the long form advances the parcel.
     */
    public static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) : parcel.readInt();
    }

    /** Reads an object's header and returns the position where its fields end. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The char cast keeps just the low 16 bits, the id, so the size half cannot affect this
        // check.
        if ((char) header != OBJECT_ID) {
            throw new ParcelParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // A size big enough to overflow makes end smaller than start; that, or an end past the
        // parcel's data, is rejected before any field is read.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static int readHeader(Parcel parcel) {
        return validateObjectHeader(parcel);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Any position other than end fails, so fields left unread fail here just as overreads do.
        if (parcel.dataPosition() != end) {
            throw new ParcelParseException("Overread allowed size end=" + end, parcel);
        }
    }

    public static void finishHeader(Parcel parcel, int end) {
        ensureAtEnd(parcel, end);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // readSize has already consumed the extra size int of a long header, so the jump starts at
        // the field's data.
        parcel.setDataPosition(parcel.dataPosition() + readSize(parcel, header));
    }

    public static void skipField(Parcel parcel, int header) {
        skipUnknownField(parcel, header);
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        // An exact size is required, so a field written with another type or width fails here
        // instead of misaligning the next header.
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new ParcelParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static int readIntField(Parcel parcel, int header) {
        return readInt(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static byte readByte(Parcel parcel, int header) {
        // The byte travels as a whole int; the cast keeps its low 8 bits, so 0x1FF reads as -1.
        return (byte) readInt(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    /** Position after the field, or -1 when the field is empty (its value is then null). */
    private static int fieldEnd(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // E.g. size 24 with the data starting at position 100 gives 124.
        return size == 0 ? -1 : parcel.dataPosition() + size;
    }

    public static String createString(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end < 0) return null;
        String value = parcel.readString();
        // Setting the position to end, instead of relying on where readString stopped, keeps the
        // next header aligned whatever padding the field holds.
        parcel.setDataPosition(end);
        return value;
    }

    public static String readString(Parcel parcel, int header) {
        return createString(parcel, header);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end < 0) return null;
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(end);
        return value;
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end < 0) return null;
        Bundle value = parcel.readBundle(ParcelReader.class.getClassLoader());
        parcel.setDataPosition(end);
        return value;
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end < 0) return null;
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(end);
        return value;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        return createByteArray(parcel, header);
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        int end = fieldEnd(parcel, header);
        if (end < 0) return null;
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel, header);
        if (end < 0) return null;
        T value = creator.createFromParcel(parcel);
        // If the creator reads less than the field holds the rest is skipped, and if it reads more
        // the position is moved back to end.
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createParcelable(parcel, header, creator);
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel, header);
        if (end < 0) return null;
        T[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel, header);
        if (end < 0) return null;
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return createTypedList(parcel, header, creator);
    }
}
