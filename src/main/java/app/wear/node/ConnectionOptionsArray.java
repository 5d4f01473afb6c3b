/*
 * Pairs an int with an array of Wearable ConnectionConfiguration. The array is kept by reference,
 * exactly as passed.
 */
package app.wear.node;

import com.google.android.gms.wearable.ConnectionConfiguration;

/**
 * A Wearable payload, built by TypedParcelCreator kind 24.
 */
public class ConnectionOptionsArray {
    public final int value;
    public final ConnectionConfiguration[] configurations;

    public ConnectionOptionsArray(int value, ConnectionConfiguration[] configurations) {
        this.value = value;
        this.configurations = configurations;
    }
}
