/*
 * Makes one upload attempt for an owner and listener. It first runs an action built over the
 * owner's event queue inside the guard's critical section, then uploads at once when the active
 * network reports it is connected, and otherwise runs a RescheduleAction inside the guard. A
 * LockTimeoutException thrown anywhere in the attempt instead schedules the listener again with
 * the attempt raised by one, and onDone runs on every exit.
 */
package app.dispatch;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityRetryTask implements Runnable {
    public final DateSortKey owner;
    public final transport.TransportTarget listener;
    public final int attempt;
    public final Runnable onDone;

    public ConnectivityRetryTask(DateSortKey owner, transport.TransportTarget listener, int attempt, Runnable onDone) {
        this.owner = owner;
        this.listener = listener;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        DateSortKey owner = this.owner;
        transport.TransportTarget listener = this.listener;
        int attempt = this.attempt;
        Runnable onDone = this.onDone;
        try {
            sync.SyncGuard guard = owner.guard;
            store.EventQueue eventQueue = owner.eventQueue;
            // getClass() throws NullPointerException here if the owner has no event queue, before
            // any guarded work starts.
            eventQueue.getClass();
            EpisodeMetadata cleanupAction = new EpisodeMetadata(eventQueue);
            ((store.LocalEventQueue) guard).runCriticalSection(cleanupAction);
            // A null active network counts as disconnected, the same as a network that is not
            // connected.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) owner.context.getSystemService("connectivity")).getActiveNetworkInfo();
            boolean isConnected = false;
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isConnected = true;
            }
            if (isConnected) {
                owner.upload(listener, attempt);
                return;
            }
            sync.SyncGuard retryGuard = owner.guard;
            RescheduleAction rescheduleAction = new RescheduleAction(attempt, 0, owner, listener);
            ((store.LocalEventQueue) retryGuard).runCriticalSection(rescheduleAction);
        } catch (sync.LockTimeoutException timeout) {
            RetryScheduler scheduler = owner.retryScheduler;
            // For example, attempt 2 that times out on the lock is scheduled again as attempt 3.
            int nextAttempt = attempt + 1;
            scheduler.schedule(listener, nextAttempt, false);
        } finally {
            onDone.run();
        }
    }
}
