/*
 * Holds one completion, a result or an exception, plus the listeners registered before it.
 * complete records the outcome and snapshots the pending list under the instance lock, then
 * dispatches outside it, so executors are never called while the lock is held. add checks
 * completion under the same lock, so each listener is either in the snapshot or dispatched
 * directly, never both or neither.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import app.dispatch.TaskRunner;

/**
 * A result that completes once; its listeners are run by TaskRunner kinds 22 (result) and 21
 * (failure) on their executors.
 */
public final class SimpleTask {
    private final List<Object[]> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    /**
     * A null error means success, even when value is null.
     */
    void complete(Object value, Exception error) {
        List<Object[]> toRun;
        synchronized (this) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = value;
            this.exception = error;
            toRun = new ArrayList<>(this.pending);
            this.pending.clear();
        }
        for (Object[] entry : toRun) {
            dispatch((Executor) entry[0], (ListenerEntry) entry[1]);
        }
    }

    private void dispatch(Executor executor, ListenerEntry entry) {
        // A listener runs only for its matching outcome; a ResultListener on a failed task, or a
        // FailureListener on a successful one, is dropped without notice.
        if (this.exception == null && entry.listener instanceof ResultListener) {
            executor.execute(new TaskRunner(22, this, entry));
        } else if (this.exception != null && entry.listener instanceof FailureListener) {
            executor.execute(new TaskRunner(21, this, entry));
        }
    }

    public void addListener(Executor executor, ResultListener listener) {
        add(executor, new ListenerEntry(listener));
    }

    public void addCallback(FailureListener listener) {
        add(ExecutorDefaults.DEFAULT, new ListenerEntry(listener));
    }

    private void add(Executor executor, ListenerEntry entry) {
        synchronized (this) {
            if (!this.complete) {
                this.pending.add(new Object[]{executor, entry});
                return;
            }
        }
        dispatch(executor, entry);
    }

    public synchronized Object getResult() {
        // Before completion this returns null instead of waiting.
        if (this.exception != null) {
            throw new IllegalStateException(this.exception);
        }
        return this.result;
    }

    public synchronized Exception getException() {
        return this.exception;
    }
}
