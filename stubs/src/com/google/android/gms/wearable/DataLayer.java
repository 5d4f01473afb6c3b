// Part of the Wearable Data Layer stand-in (Play Services, not served): the in-process store of
// data items by path, and the listeners that puts and messages are delivered to.
package com.google.android.gms.wearable;

import java.util.Collections;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

final class DataLayer {
    static final Map<String, DataItem> items = new ConcurrentHashMap<>();
    static final Set<DataClient.OnDataChangedListener> dataListeners = new CopyOnWriteArraySet<>();
    static final Set<MessageClient.OnMessageReceivedListener> messageListeners = new CopyOnWriteArraySet<>();
    static final String LOCAL_NODE_ID = "local";
    private static final AtomicInteger requestIds = new AtomicInteger();

    private DataLayer() {}

    static DataItem put(String path, DataMap map) {
        DataItem item = new DataItem(path, map);
        items.put(path, item);
        for (DataClient.OnDataChangedListener l : dataListeners) {
            // Listeners run on the putting thread before put returns; the Data Layer delivers
            // changes asynchronously.
            l.onDataChanged(new DataEventBuffer(Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, item))));
        }
        return item;
    }

    static DataItem get(String path) { return items.get(path); }

    static int send(String nodeId, String path, byte[] data) {
        int requestId = requestIds.incrementAndGet();
        MessageEvent event = new MessageEvent() {
            public String getPath() { return path; }
            public byte[] getData() { return data; }
            public String getSourceNodeId() { return LOCAL_NODE_ID; }
            public int getRequestId() { return requestId; }
        };
        // nodeId is ignored: every listener here gets the message, not just the target node's.
        for (MessageClient.OnMessageReceivedListener l : messageListeners) l.onMessageReceived(event);
        return requestId;
    }
}
