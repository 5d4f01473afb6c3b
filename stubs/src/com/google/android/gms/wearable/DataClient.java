// Stand-in for the Wearable Data Layer's DataClient (Play Services, not served): puts go to the
// in-process DataLayer, which keeps them by path and tells the registered listeners.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DataClient {
    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    DataClient() {}

    public Task<DataItem> putDataItem(PutDataRequest request) {
        // The task is already complete with the in-process result; the library's task completes
        // later, once Play services handles the put.
        return Tasks.forResult(DataLayer.put(request.path, request.dataMap));
    }

    public Task<DataItem> getDataItem(android.net.Uri uri) {
        return Tasks.forResult(DataLayer.get(uri.getPath()));
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        DataLayer.dataListeners.add(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(DataLayer.dataListeners.remove(listener));
    }
}
