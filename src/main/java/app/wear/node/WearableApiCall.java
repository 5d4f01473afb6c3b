package app.wear.node;

import android.os.RemoteException;

import api.ApiClient;
import api.CallResult;
import client.ApiConnection;

import com.google.android.gms.common.api.Status;

/**
 * A Wearable API call: run against the connected client, or failed with a status.
 */
public abstract class WearableApiCall {
    public final ApiConnection connection;

    public WearableApiCall(ApiConnection connection) {
        this.connection = connection;
    }

    public abstract CallResult createFailedResult(Status status);

    public abstract void execute(ApiClient apiClient) throws RemoteException;
}
