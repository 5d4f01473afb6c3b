// Stand-in for the Wearable Data Layer's DataItem (Play Services, not served): what a put left
// under its path.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {
    private final Uri uri;
    final DataMap dataMap;

    DataItem(String path, DataMap dataMap) {
        // Authority is fixed "local", not the source node id.
        this.uri = new Uri.Builder().scheme("wear").authority("local").path(path).build();
        this.dataMap = dataMap;
    }

    public Uri getUri() { return uri; }
}
