// Stand-in for the Wearable Data Layer's PutDataMapRequest (Play Services, not served): a path and
// the DataMap to put under it.
package com.google.android.gms.wearable;

public class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) { this.path = path; }

    public static PutDataMapRequest create(String path) { return new PutDataMapRequest(path); }

    public DataMap getDataMap() { return dataMap; }

    public PutDataRequest asPutDataRequest() {
        DataMap copy = new DataMap();
        copy.putAll(dataMap);
        return new PutDataRequest(path, copy);
    }
}
