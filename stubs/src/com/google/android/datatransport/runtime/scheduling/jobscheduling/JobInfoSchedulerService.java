// Stand-in for Google datatransport's JobInfoSchedulerService (not served): the job service that
// uploads queued events; here no event backend exists, so each job finishes at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    public static int o;

    @Override
    public boolean onStartJob(JobParameters params) {
        // The library's service returns true here and finishes after its upload.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
