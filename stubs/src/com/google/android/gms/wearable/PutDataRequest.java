// Stand-in for the Wearable Data Layer's PutDataRequest (Play Services, not served).
package com.google.android.gms.wearable;

public class PutDataRequest {
    final String path;
    final DataMap dataMap;
    private boolean urgent;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }

    public PutDataRequest setUrgent() {
        urgent = true;
        return this;
    }

    public boolean isUrgent() { return urgent; }

    public String getPath() { return path; }
}
