// Stand-in for the Wearable service's binder (Play Services, not served): call 12 (send a message:
// callback binder, node id, path, bytes) is handed to the in-process Data Layer's MessageClient;
// the reply carries the request id.
package com.google.android.gms.wearable.internal;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wearable.Wearable;

public final class WearableServiceBinder extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.wearable.internal.IWearableService";
    private final Context context;

    public WearableServiceBinder(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 12) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        data.readStrongBinder();
        String nodeId = data.readString();
        String path = data.readString();
        byte[] bytes = data.createByteArray();
        Integer requestId = Wearable.getMessageClient(context).sendMessage(nodeId, path, bytes).getResult();
        if (reply != null) {
            reply.writeNoException();
            reply.writeInt(requestId);
        }
        return true;
    }
}
