// Stand-in for Play Services' WearableListenerService (not served): while created, it receives the
// in-process Data Layer's data changes and messages.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service
        implements DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener {

    @Override
    public void onCreate() {
        super.onCreate();
        DataLayer.dataListeners.add(this);
        DataLayer.messageListeners.add(this);
    }

    @Override
    public void onDestroy() {
        DataLayer.dataListeners.remove(this);
        DataLayer.messageListeners.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {}

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {}
}
