// Stand-in for Play Services' Scope (not served): an OAuth scope URI.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no equals or hashCode here, so two Scopes with the same URI are unequal, unlike the
 * library's Scope.
 */
public final class Scope implements Parcelable {
    public final String scopeUri;
    public final int version;

    public Scope(String scopeUri, int version) {
        this.scopeUri = scopeUri;
        this.version = version;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(scopeUri);
        out.writeInt(version);
    }

    @Override
    public String toString() { return scopeUri; }

    public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
        public Scope createFromParcel(Parcel in) { return new Scope(in.readString(), in.readInt()); }

        public Scope[] newArray(int size) { return new Scope[size]; }
    };
}
