/*
 * Builds the client chain at construction: a WearableServiceBinder for the context, wrapped in a
 * ServiceStubClient with its descriptor and 0, then a WearableClient handed to ApiClientBase.
 */
package app.wear.node;

import android.content.Context;

import com.google.android.gms.wearable.internal.WearableServiceBinder;

import gmsclient.ApiClientBase;

/**
 * The message API client: its calls go to the Wearable service binder.
 */
public final class WearMessageClient extends ApiClientBase {
    public WearMessageClient(Context context, Object api, Object options, Object settings) {
        super(new WearableClient(new ServiceStubClient(new WearableServiceBinder(context), WearableServiceBinder.DESCRIPTOR, 0)));
    }
}
