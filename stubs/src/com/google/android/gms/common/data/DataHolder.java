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
    public final String[] columns;
    public final CursorWindow[] windows;
    // The status code.
    public final int s;
    public final Bundle metadata;
    private boolean closed;

    public DataHolder(int version, String[] columns, CursorWindow[] windows, int status, Bundle metadata) {
        this.version = version;
        this.columns = columns;
        this.windows = windows;
        this.s = status;
        this.metadata = metadata;
    }

    public synchronized boolean isClosed() { return closed; }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        if (windows != null) {
            for (CursorWindow window : windows) window.close();
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(version);
        out.writeStringArray(columns);
        out.writeTypedArray(windows, flags);
        out.writeInt(s);
        out.writeBundle(metadata);
    }

    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        public DataHolder createFromParcel(Parcel in) {
            return new DataHolder(in.readInt(), in.createStringArray(), in.createTypedArray(CursorWindow.CREATOR), in.readInt(), in.readBundle(DataHolder.class.getClassLoader()));
        }

        public DataHolder[] newArray(int size) { return new DataHolder[size]; }
    };
}
