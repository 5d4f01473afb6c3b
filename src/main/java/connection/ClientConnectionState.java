/*
 * Holds one client's connection state and, on failure, reports to the listener registered for the
 * client's key in the api manager.
 */
package connection;

/**
 * One client's connection: its manager and key, sign-in, account and scopes.
 */
public final class ClientConnectionState {
    public final Object apiManager;
    public final Object apiKey;
    public final Object client;
    public boolean signedIn;
    public Object accountAccessor;
    public Object scopes;
    public gmscommon.ConnectionStatus failure;

    public ClientConnectionState(Object apiManager, Object apiKey, Object client) {
        this.apiManager = apiManager;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** Records the failure and tells the client's listener. */
    public void handleFailure(gmscommon.ConnectionStatus status) {
        this.failure = status;
        // apiManager and apiKey are stored as Object and cast here, so the cast fails if they hold
        // other types. If the map has no listener for the key, the failure is only recorded.
        gmsapi.ApiClientListener listener = ((gmsapi.ApiManager) this.apiManager).clientsByKey.get((gmsapi.ApiKey) this.apiKey);
        if (listener != null) {
            listener.onConnectionFailed(status, null);
        }
    }
}
