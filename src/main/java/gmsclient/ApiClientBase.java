/*
 * API entry point that wraps the given client in a new ApiCallQueue when it is built, and its
 * calls run through that queue.
 */
package gmsclient;

import api.ApiClient;
import gmsapi.ApiCallQueue;

/**
 * An API entry point; its calls are queued to the connected client.
 */
public class ApiClientBase {
    public final ApiCallQueue callQueue;

    public ApiClientBase(ApiClient client) {
        this.callQueue = new ApiCallQueue(client);
    }
}
