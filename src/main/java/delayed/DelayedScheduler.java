/*
 * Keeps the scheduler that delayed work is handed to, plus the log tag for it. Scheduler accepts
 * any number of work specs in one call.
 */
package delayed;

import androidx.work.impl.model.WorkSpec;

/**
 * Schedules work whose start is delayed, once its delay is over.
 */
public final class DelayedScheduler {
    public static final String TAG = "WM-DelayedWorkTracker";
    public final Scheduler scheduler;

    public DelayedScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        void schedule(WorkSpec... specs);
    }
}
