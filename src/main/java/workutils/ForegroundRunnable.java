/*
 * Bundles what is needed to bring up a worker's foreground notification: the context, work spec,
 * worker handle and notifier, plus a SettableResult created per instance for callers to wait on.
 * The constructor only stores references, so nothing runs until other code uses them.
 */
package workutils;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

/**
 * Brings an expedited worker's notification up before the work starts; future completes once it
 * is shown.
 */
public final class ForegroundRunnable {
    public static final String TAG = "WM-WorkForegroundRunnab";
    public final futures.SettableResult future = new futures.SettableResult();
    public final Context context;
    public final WorkSpec workSpec;
    public final WorkerHandle worker;
    public final ForegroundNotifier foregroundNotifier;

    public ForegroundRunnable(Context context, WorkSpec workSpec, WorkerHandle worker, ForegroundNotifier foregroundNotifier) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundNotifier = foregroundNotifier;
    }
}
