/*
 * Collects what an event upload needs: the context, the event queue, the same queue typed as a
 * SyncGuard, and the RetryScheduler. upload takes the target's waiting events from the queue and
 * sends them in one call.
 */
package app.dispatch;

import android.content.Context;

/**
 * Uploads queued events: the queue, its guard, and the scheduler of later attempts.
 */
public final class DateSortKey {
    public final Context context;
    public final store.EventQueue eventQueue;
    public final sync.SyncGuard guard;
    public final RetryScheduler retryScheduler;

    public DateSortKey(Context context, store.LocalEventQueue eventQueue, RetryScheduler retryScheduler) {
        this.context = context;
        this.eventQueue = eventQueue;
        // guard and eventQueue are one LocalEventQueue object seen through two types.
        this.guard = eventQueue;
        this.retryScheduler = retryScheduler;
    }

    /** Sends the target's waiting events to it. */
    public void upload(transport.TransportTarget target, int attempt) {
        target.send(this.eventQueue.take(target));
    }
}
