package com.ralbelix.bbcradioplayer;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import app.dispatch.TaskRunner;
import app.podcast.DownloadRecorder;
import app.podcast.WatchDataEvent;
import app.wear.node.WearListenerRegistry;
import app.wear.node.WearMessage;
import wearsync.DataEventList;
import wearsync.WearSyncHandler;

/** Keeps the watch in step with the phone over the Wear Data Layer. */
public class PhoneWearSyncListenerService extends WearableListenerService {
    private final WearSyncHandler syncHandler = new WearSyncHandler(this);

    /** Hands the watch's messages to the state request answer (TaskRunner kind 26). */
    public final MessageClient.OnMessageReceivedListener listener = event ->
            new TaskRunner(26, new WearMessage(event.getPath(), event.getSourceNodeId(), event.getData()), syncHandler).run();

    @Override
    public void onCreate() {
        super.onCreate();
        new TaskRunner(23, new WearListenerRegistry(this), syncHandler).run();
    }

    @Override
    public void onDestroy() {
        Wearable.getMessageClient(this).removeListener(listener);
        super.onDestroy();
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        new TaskRunner(25, dataEvents.getDataHolder(), syncHandler).run();
    }

    /** Applies each state item the watch put to the phone's stores. */
    public void handleDataEvents(DataEventList events) {
        for (DataEvent event : new DataEventBuffer(events.dataHolder)) {
            if (event.getType() == DataEvent.TYPE_CHANGED && "/bbcradioplayer/state".equals(event.getDataItem().getUri().getPath())) {
                DownloadRecorder.applyWatchState(this, new WatchDataEvent(DataMapItem.fromDataItem(event.getDataItem()).getDataMap()));
            }
        }
    }
}
