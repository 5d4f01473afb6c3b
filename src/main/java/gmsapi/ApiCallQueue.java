/*
 * Runs each queued call at once on the caller's thread against the held client. On success the
 * call gets a zero status and the int read from its reply; on a remote or runtime failure it gets
 * its own failed result, with code 8 and the exception's message.
 */
package gmsapi;

import android.os.Parcel;
import android.os.RemoteException;

import api.ApiClient;
import app.wear.node.SendResult;
import app.wear.node.WearableApiCall;
import client.ApiConnection;

import com.google.android.gms.common.api.Status;

/**
 * Runs queued API calls against the connected client and gives each its result.
 */
public final class ApiCallQueue implements ApiConnection {
    public final ApiClient client;

    public ApiCallQueue(ApiClient client) {
        this.client = client;
    }

    public void enqueue(WearableApiCall call) {
        try {
            Parcel reply = call.execute(this.client);
            call.setResult(new SendResult(new Status(0, null, null, null), reply.readInt()));
            // The reply is recycled only after its int has been read.
            reply.recycle();
        } catch (RemoteException | RuntimeException e) {
            call.setResult(call.createFailedResult(new Status(8, e.getMessage(), null, null)));
        }
    }
}
