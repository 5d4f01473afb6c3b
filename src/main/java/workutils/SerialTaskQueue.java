/*
 * Executor that hands queued tasks to an underlying executor one at a time. execute wraps each
 * command in a TaskRunner and appends it under the lock. A task is handed on only when no task is
 * active, and moving to the next one requires scheduleNext to be called again with the lock held.
 */
package workutils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch.TaskRunner;

/**
 * Runs its tasks one at a time, in order, on an executor.
 */
public final class SerialTaskQueue implements Executor {
    /**
     * Public because callers of scheduleNext must hold this same monitor.
     */
    public final Object lock = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    /**
     * The task most recently handed to the executor; null means the queue is idle, so the next
     * execute starts a task at once.
     */
    private Runnable active;

    public SerialTaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (this.lock) {
            this.tasks.add(new TaskRunner(14, this, command));
            if (this.active == null) {
                scheduleNext();
            }
        }
    }

    /** Called with lock held. */
    public void scheduleNext() {
        // poll returns null on an empty queue, which clears active so that a later execute starts
        // the next task itself.
        this.active = this.tasks.poll();
        if (this.active != null) {
            this.executor.execute(this.active);
        }
    }
}
