// Stand-in for Play Services' DataHolder (not served): named columns over cursor windows, closed
// once read.
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Closeable;

public final class DataHolder implements Parcelable, Closeable {
    public final int version;
    // Column names, the windows holding the rows, the status code and the metadata.
    public final String[] p;
    public final CursorWindow[] r;
    public final int s;
    public final Bundle t;
    // Column name to index, each window's first row, and the row count (set by the reader).
    public Bundle q;
    public int[] u;
    public int v;
    private boolean closed;

    public DataHolder(int version, String[] columns, CursorWindow[] windows, int status, Bundle metadata) {
        this.version = version;
        this.p = columns;
        this.r = windows;
        this.s = status;
        this.t = metadata;
    }

    public synchronized boolean isClosed() { return closed; }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        if (r != null) {
            for (CursorWindow window : r) window.close();
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Flags are ignored; the library's DataHolder closes itself after writing when
        // PARCELABLE_WRITE_RETURN_VALUE is set.
        out.writeInt(version);
        out.writeStringArray(p);
        out.writeTypedArray(r, flags);
        out.writeInt(s);
        out.writeBundle(t);
    }

    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        public DataHolder createFromParcel(Parcel in) {
            // q, u and v stay unset here, where the library's creator fills them in on read.
            return new DataHolder(in.readInt(), in.createStringArray(), in.createTypedArray(CursorWindow.CREATOR), in.readInt(), in.readBundle(DataHolder.class.getClassLoader()));
        }

        public DataHolder[] newArray(int size) { return new DataHolder[size]; }
    };
}
