/*
 * Wraps a binder and descriptor by delegating entirely to BinderProxyBase.
 */
package app.wear.node;

import ipc.BinderProxyBase;

import android.os.IBinder;

public final class ServiceStubProxy extends BinderProxyBase {

	public ServiceStubProxy(final IBinder binder, final String descriptor, final int kind) {
		super(binder, descriptor, kind);
	}
}
