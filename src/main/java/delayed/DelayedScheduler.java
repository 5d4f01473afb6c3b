package delayed;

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
        void schedule(shared.WorkDefinition... specs);
    }
}
