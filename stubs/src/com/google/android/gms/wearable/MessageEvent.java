// Stand-in for the Wearable Data Layer's MessageEvent (Play Services, not served).
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();

    byte[] getData();

    String getSourceNodeId();

    int getRequestId();
}
