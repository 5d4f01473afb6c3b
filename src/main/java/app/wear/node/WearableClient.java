/*
 * Keeps the service interface given at construction and returns that same object from every
 * getService call.
 */
package app.wear.node;

import android.os.IInterface;

import api.ApiClient;

/**
 * The connected Wearable client and the service interface calls are sent to.
 */
public class WearableClient implements ApiClient {
    private final IInterface service;

    public WearableClient(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return this.service;
    }
}
