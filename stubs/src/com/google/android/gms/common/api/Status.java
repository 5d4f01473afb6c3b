// Stand-in for Play Services' Status (not served): the outcome of an API call.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final Parcelable connectionResult;

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent, Parcelable connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }

    public boolean isSuccess() { return statusCode <= 0; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(statusCode);
        out.writeString(statusMessage);
        // connectionResult is never written and is read back as null, unlike the library's Status,
        // which parcels it.
        out.writeParcelable(pendingIntent, flags);
    }

    @Override
    public String toString() { return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}"; }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString(), in.readParcelable(PendingIntent.class.getClassLoader()), null);
        }

        public Status[] newArray(int size) { return new Status[size]; }
    };
}
