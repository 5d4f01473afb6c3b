/*
 * Pairs a sign-in's status with the binder of the account accessor it resolved to.
 */
package gmsinternal;

import android.os.IBinder;

/**
 * The account a sign-in resolved to: its status and accessor binder.
 */
public final class ResolveAccountResult {
    public final gmscommon.ConnectionStatus status;
    public final IBinder accessorBinder;

    public ResolveAccountResult(gmscommon.ConnectionStatus status, IBinder accessorBinder) {
        this.status = status;
        this.accessorBinder = accessorBinder;
    }
}
