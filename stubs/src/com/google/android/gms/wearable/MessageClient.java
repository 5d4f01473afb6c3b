// Stand-in for the Wearable Data Layer's MessageClient (Play Services, not served): a message is
// handed to every listener registered in this process.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {
    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    MessageClient() {}

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        // The task is returned already complete, with listeners already run; the real client
        // completes it asynchronously.
        return Tasks.forResult(DataLayer.send(nodeId, path, data));
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        DataLayer.messageListeners.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return Tasks.forResult(DataLayer.messageListeners.remove(listener));
    }
}
