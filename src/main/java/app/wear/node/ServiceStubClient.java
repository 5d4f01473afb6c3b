/*
 * Wraps a service binder with its interface descriptor, passing every argument to BinderProxyBase.
 */
package app.wear.node;

import ipc.BinderProxyBase;

import android.os.IBinder;

public final class ServiceStubClient extends BinderProxyBase {
	public ServiceStubClient(final IBinder binder, final String descriptor, final int kind) {
		super(binder, descriptor, kind);
	}
}
