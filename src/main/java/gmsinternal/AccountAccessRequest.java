/*
 * Immutable request carrying a version, the account, a session id and the signed-in account; it
 * only holds these values for the code that sends them.
 */
package gmsinternal;

/**
 * A request for an account's access, within a session.
 */
public final class AccountAccessRequest {
    public final int version;
    public final android.accounts.Account account;
    public final int sessionId;
    public final com.google.android.gms.auth.api.signin.GoogleSignInAccount signInAccount;

    public AccountAccessRequest(int version, android.accounts.Account account, int sessionId, com.google.android.gms.auth.api.signin.GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }
}
