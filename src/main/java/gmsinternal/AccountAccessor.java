package gmsinternal;

import android.os.IInterface;

/**
 * Gives a service the account to act for.
 */
public interface AccountAccessor extends IInterface {
}
