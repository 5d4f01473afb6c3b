// Stand-in for the Wearable API's ConnectionConfiguration (Play Services, not served).
package com.google.android.gms.wearable;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionConfiguration implements Parcelable {
    public final String name;
    public final String address;
    public final boolean enabled;

    public ConnectionConfiguration(String name, String address, boolean enabled) {
        this.name = name;
        this.address = address;
        this.enabled = enabled;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(address);
        out.writeInt(enabled ? 1 : 0);
    }

    public static final Parcelable.Creator<ConnectionConfiguration> CREATOR = new Parcelable.Creator<ConnectionConfiguration>() {
        public ConnectionConfiguration createFromParcel(Parcel in) {
            return new ConnectionConfiguration(in.readString(), in.readString(), in.readInt() != 0);
        }

        public ConnectionConfiguration[] newArray(int size) { return new ConnectionConfiguration[size]; }
    };
}
