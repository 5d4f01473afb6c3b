/*
 * A generic Parcelable.Creator for the fieldless payloads: it takes a no-argument constructor
 * reference and an array constructor, so each such class needs only one CREATOR line.
 */
package app.wear.node;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;
import java.util.function.Supplier;

import safeparcel.ParcelReader;

/**
 * Creator of a payload whose fields nothing reads: it steps over the header-framed object.
 */
final class UnreadPayloadCreator<T> implements Parcelable.Creator<T> {
    private final Supplier<T> factory;
    private final IntFunction<T[]> arrays;

    UnreadPayloadCreator(Supplier<T> factory, IntFunction<T[]> arrays) {
        this.factory = factory;
        this.arrays = arrays;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        // Setting the position to readHeader's return value moves the parcel past this object, so
        // the next read starts after it.
        parcel.setDataPosition(ParcelReader.readHeader(parcel));
        return this.factory.get();
    }

    @Override
    public T[] newArray(int size) {
        return this.arrays.apply(size);
    }
}
