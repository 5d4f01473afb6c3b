/*
 * Pairs an int with one Wearable ConnectionConfiguration, both fixed at construction. The class
 * declares no CREATOR.
 */
package app.wear.node;

import com.google.android.gms.wearable.ConnectionConfiguration;

/**
 * A Wearable payload, built by TypedParcelCreator kind 23.
 */
public class ConnectionOptions {
    public final int value;
    public final ConnectionConfiguration configuration;

    public ConnectionOptions(int value, ConnectionConfiguration configuration) {
        this.value = value;
        this.configuration = configuration;
    }
}
