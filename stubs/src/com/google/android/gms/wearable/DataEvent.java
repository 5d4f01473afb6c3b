// Stand-in for the Wearable Data Layer's DataEvent (Play Services, not served).
package com.google.android.gms.wearable;

/**
 * This is a class here, while the library's DataEvent is an interface.
 */
public class DataEvent {
    public static final int TYPE_CHANGED = 1;
    public static final int TYPE_DELETED = 2;
    private final int type;
    private final DataItem item;

    DataEvent(int type, DataItem item) {
        this.type = type;
        this.item = item;
    }

    public int getType() { return type; }

    public DataItem getDataItem() { return item; }
}
