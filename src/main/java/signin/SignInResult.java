/*
 * Both fields are final and set together in the constructor, which accepts nulls without checking.
 */
package signin;

/**
 * The outcome of signing in, and the account it resolved.
 */
public final class SignInResult {
    public final gmscommon.ConnectionStatus status;
    public final gmsinternal.ResolveAccountResult accountResult;

    public SignInResult(gmscommon.ConnectionStatus status, gmsinternal.ResolveAccountResult accountResult) {
        this.status = status;
        this.accountResult = accountResult;
    }
}
