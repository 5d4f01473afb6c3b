/*
 * Immutable reply to a sign-in, pairing the remote account accessor binder with the connection
 * result and two flags, one on saving the default account and one on cross-client auth; it only
 * holds values.
 */
package gmsinternal;

/**
 * The answer to a sign-in: the account accessor binder and the connection result.
 */
public final class AuthCallbackResponse {
    public final int version;
    public final android.os.IBinder accountAccessor;
    public final gmscommon.ConnectionResult result;
    public final boolean saveDefaultAccount;
    public final boolean fromCrossClientAuth;

    public AuthCallbackResponse(int version, android.os.IBinder accountAccessor, gmscommon.ConnectionResult result, boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.version = version;
        this.accountAccessor = accountAccessor;
        this.result = result;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }
}
