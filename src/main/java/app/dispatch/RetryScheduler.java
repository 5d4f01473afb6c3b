/*
 * Books one JobScheduler job per target, keyed by the hash of its name, which
 * JobInfoSchedulerService runs after a back-off delay once any network is up. The job extras carry
 * the attempt number and the backend name. Without force, a pending job for the same target with
 * an equal or higher attempt wins and nothing is scheduled.
 */
package app.dispatch;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

/**
 * Schedules an upload attempt for a target as a job that needs a network, backing off by attempt.
 */
public final class RetryScheduler {
    public final Context context;

    public RetryScheduler(Context context) {
        this.context = context;
    }

    public void schedule(transport.TransportTarget target, int attempt, boolean force) {
        JobScheduler jobScheduler = (JobScheduler) this.context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Names with equal hashes share one job id, so scheduling either target replaces the
        // other's pending job.
        int jobId = target.getName().hashCode();
        if (!force) {
            for (JobInfo pending : jobScheduler.getAllPendingJobs()) {
                // For example, with attempt 3 pending, a request for 2 or 3 returns here, while a
                // request for 4 goes on and replaces it.
                if (pending.getId() == jobId && pending.getExtras().getInt("attemptNumber") >= attempt) {
                    return;
                }
            }
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("attemptNumber", attempt);
        extras.putString("backendName", target.getName());
        // Starts at 30 s and doubles per attempt, with the shift capped at 10: attempt 0 or 1
        // waits 30 s, attempt 3 waits 120 s, and attempt 11 or later waits 30000 << 10 =
        // 30,720,000 ms, about 8.5 hours.
        long delayMs = 30000L << Math.min(Math.max(attempt - 1, 0), 10);
        // A job with the same id replaces the pending one, so with force even a later-attempt job
        // is overwritten.
        jobScheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(this.context, JobInfoSchedulerService.class))
                .setMinimumLatency(delayMs)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras)
                .build());
    }
}
