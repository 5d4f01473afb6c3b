// Stand-in for the Wearable API's AppTheme (Play Services, not served).
package com.google.android.gms.wearable;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppTheme implements Parcelable {
    public final int colorTheme;

    public AppTheme(int colorTheme) { this.colorTheme = colorTheme; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) { out.writeInt(colorTheme); }

    public static final Parcelable.Creator<AppTheme> CREATOR = new Parcelable.Creator<AppTheme>() {
        public AppTheme createFromParcel(Parcel in) { return new AppTheme(in.readInt()); }

        public AppTheme[] newArray(int size) { return new AppTheme[size]; }
    };
}
