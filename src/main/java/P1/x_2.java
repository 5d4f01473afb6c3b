/*
 * Pairs a worker with a single Tasks runner made with the updater; P1.w_2 reads worker to start
 * the progress update.
 */
package P1;

import androidx.work.ListenableWorker;

/** Progress updater of a worker; b runs its tasks. */
public final class x_2 {
    public final ListenableWorker worker;
    public final Tasks b = new Tasks();

    public x_2(ListenableWorker worker) {
        this.worker = worker;
    }

    /** Runs each task on the calling thread; the work it starts runs on WorkManager's executor. */
    public static final class Tasks {
        public void v(Runnable task) {
            task.run();
        }
    }
}
