/*
 * Base for remote API clients: subclasses say whether sign-in is needed, give their default
 * scopes, fetch the service and disconnect.
 */
package gmsclient;

import java.util.Set;

/**
 * A client of a remote API service, connected on behalf of an account and scopes.
 */
public abstract class ApiClient {
    public abstract boolean requiresSignIn();

    public abstract Set defaultScopes();

    public abstract void getRemoteService(gmsinternal.AccountAccessor accountAccessor, Set scopes);

    public abstract void disconnectWithReason(String reason);

    /**
     * Disconnects with a fixed reason string.
     */
    public void disconnect() {
        disconnectWithReason("Disconnect called.");
    }
}
