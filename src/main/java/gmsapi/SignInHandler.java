/*
 * Bundles the connection state, the client to sign in and the requested scopes; it only stores
 * them for the code that performs the sign-in.
 */
package gmsapi;

import java.util.Set;

/**
 * Signs a client in for its scopes and hands the result to its connection.
 */
public final class SignInHandler {
    public final connection.ClientConnectionState connectionState;
    public final gmsclient.ApiClient signInClient;
    public final Set scopes;

    public SignInHandler(connection.ClientConnectionState connectionState, gmsclient.ApiClient signInClient, Set scopes) {
        this.connectionState = connectionState;
        this.signInClient = signInClient;
        this.scopes = scopes;
    }
}
