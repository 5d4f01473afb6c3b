// Stand-in for Play Services' Wearable entry point (not served): clients of the in-process
// Data Layer.
package com.google.android.gms.wearable;

import android.content.Context;

public final class Wearable {
    private static final DataClient DATA_CLIENT = new DataClient();
    private static final MessageClient MESSAGE_CLIENT = new MessageClient();

    private Wearable() {}

    /**
     * The context is ignored, and every call shares one client.
     */
    public static DataClient getDataClient(Context context) { return DATA_CLIENT; }

    public static MessageClient getMessageClient(Context context) { return MESSAGE_CLIENT; }
}
