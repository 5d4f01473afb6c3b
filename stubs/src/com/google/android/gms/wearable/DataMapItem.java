// Stand-in for the Wearable Data Layer's DataMapItem (Play Services, not served).
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataItem item;

    private DataMapItem(DataItem item) { this.item = item; }

    public static DataMapItem fromDataItem(DataItem item) { return new DataMapItem(item); }

    public DataMap getDataMap() { return item.dataMap; }

    public android.net.Uri getUri() { return item.getUri(); }
}
