/*
 * Each instance creates its own settable future when constructed.
 */
package Q1;

import androidx.work.impl.utils.futures.SettableFuture;

/** A WorkManager future completed when the work it tracks ends. */
public final class k_2 {
    public final SettableFuture<Void> a = SettableFuture.create();
}
