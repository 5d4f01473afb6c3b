/*
 * Client-side binder proxy for AccountAccessor that adds nothing and passes the binder, descriptor
 * and kind on to BinderProxyBase.
 */
package gmsinternal;

import android.os.IBinder;
import ipc.BinderProxyBase;

/**
 * The calling side of a remote AccountAccessor.
 */
public final class AccountAccessorProxy extends BinderProxyBase implements AccountAccessor {
    public AccountAccessorProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
