package app.wear.node;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.CallResult;
import client.ApiConnection;

import com.google.android.gms.common.api.Status;

import gmsinternal.StatusResultBridge;

/**
 * A Wearable API call: run against the connected client, or failed with a status.
 */
public abstract class WearableApiCall {
    public final ApiConnection connection;
    private final List<StatusResultBridge> statusListeners = new ArrayList<>();
    private CallResult result;

    public WearableApiCall(ApiConnection connection) {
        this.connection = connection;
    }

    public void addStatusListener(StatusResultBridge listener) {
        CallResult done;
        synchronized (this) {
            done = this.result;
            if (done == null) {
                this.statusListeners.add(listener);
                return;
            }
        }
        listener.onResult(done);
    }

    public void setResult(CallResult result) {
        List<StatusResultBridge> toTell;
        synchronized (this) {
            this.result = result;
            toTell = new ArrayList<>(this.statusListeners);
            this.statusListeners.clear();
        }
        for (StatusResultBridge listener : toTell) {
            listener.onResult(result);
        }
    }

    public abstract CallResult createFailedResult(Status status);

    /** Sends the call; the reply holds its outcome (a message's request id). */
    public abstract Parcel execute(ApiClient apiClient) throws RemoteException;
}
