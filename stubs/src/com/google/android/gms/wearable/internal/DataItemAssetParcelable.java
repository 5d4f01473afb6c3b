// Stand-in for the Wearable API's DataItemAssetParcelable (Play Services, not served): an asset
// id and its key in a data item.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * There is no CREATOR, so it can be written to a Parcel but not read back.
 */
public final class DataItemAssetParcelable implements Parcelable {
    public final String id;
    public final String key;

    public DataItemAssetParcelable(String id, String key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(key);
    }
}
