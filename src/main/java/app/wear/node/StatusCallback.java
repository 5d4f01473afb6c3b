/*
 * Binder stub that keeps a final reference to the one WearableApiCall given at construction.
 */
package app.wear.node;

/**
 * The callback binder handed to the Wearable service with a call; it answers for that call.
 */
public class StatusCallback extends WearableCallbacksStub {
    public final WearableApiCall call;

    public StatusCallback(WearableApiCall call) {
        this.call = call;
    }
}
