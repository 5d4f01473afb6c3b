/*
 * Wraps an IBinder so a caller can send a parcelled call and read back the reply; asBinder gives
 * the same binder back, and descriptor and kind are kept for callers.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling side of a remote binder interface named by its descriptor.
 */
public class BinderProxyBase implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int kind;

    public BinderProxyBase(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /** Sends the call and returns the reply, after any exception the far side reported is thrown. */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that blocks until the reply is filled.
            this.binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The data parcel is always recycled here, so callers must not touch it afterwards; on
            // success the caller owns the reply and must recycle it.
            data.recycle();
        }
        return reply;
    }
}
