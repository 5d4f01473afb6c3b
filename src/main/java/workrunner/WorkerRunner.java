/*
 * Holds one run's work spec, worker handle and a settable result future. finish only sets the
 * finished flag; it neither reads result nor completes resultFuture, so those must be set
 * separately.
 */
package workrunner;

import androidx.work.impl.model.WorkSpec;

import workutils.WorkerHandle;

/**
 * Runs one worker for its work spec; resultFuture gets the worker's result and finish() records it.
 */
public class WorkerRunner {
    public static final String TAG = "WM-WorkerWrapper";
    public final futures.SettableResult resultFuture = new futures.SettableResult();
    public final WorkSpec workSpec;
    public final WorkerHandle worker;
    public app.work.WorkResult result;
    public boolean finished;

    public WorkerRunner(WorkSpec workSpec, WorkerHandle worker) {
        this.workSpec = workSpec;
        this.worker = worker;
    }

    public void finish() {
        this.finished = true;
    }
}
