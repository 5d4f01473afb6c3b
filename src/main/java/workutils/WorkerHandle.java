/*
 * Pairs a ListenableWorker with the id from its WorkerParameters and exposes the worker's start as
 * a SettableResult. startWork calls the worker's own startWork and copies its outcome, whether a
 * value or a failure, into a new result.
 */
package workutils;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.UUID;

/**
 * A worker and the id of the work it runs.
 */
public final class WorkerHandle {
    public final ListenableWorker worker;
    public final Parameters parameters;

    public WorkerHandle(ListenableWorker worker, WorkerParameters parameters) {
        this.worker = worker;
        // Only the id is kept from the parameters, read once at construction.
        this.parameters = new Parameters(parameters.getId());
    }

    public futures.SettableResult startWork() {
        futures.SettableResult result = new futures.SettableResult();
        com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result> started = this.worker.startWork();
        // Runnable::run runs the listener on the thread that completes the worker's future, or at
        // once on this thread if the future is already done; get then returns without blocking.
        started.addListener(() -> {
            try {
                result.set(started.get());
            } catch (Throwable failure) {
                result.setException(failure);
            }
        }, Runnable::run);
        return result;
    }

    public static final class Parameters {
        public final UUID id;

        Parameters(UUID id) {
            this.id = id;
        }
    }
}
