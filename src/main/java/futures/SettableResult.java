/*
 * One-shot result holder: the first of set, setException, cancel or a chained result to arrive
 * fixes the value, wakes threads blocked in get and runs queued listeners. A null value field
 * means not yet done, so every outcome is stored as a non-null object: a sentinel for null, a
 * Failure wrapper or a Cancellation. get blocks until completion and turns the stored object back
 * into a return value or an exception. setFuture links two results through the other's listener
 * list.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * A result set from outside: a value, a failure, another result to follow, or a cancellation.
 */
public final class SettableResult {
    /**
     * Stands in for a null result, because null in value means still pending; get maps it back to
     * null.
     */
    private static final Object NULL_VALUE = new Object();
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    /**
     * Returns false without effect once completed, so duplicate and late calls are ignored;
     * listeners are copied and cleared under the lock and run after it is released, so each runs
     * once and outside this monitor.
     */
    private boolean complete(Object newValue) {
        List<Runnable> toRun;
        synchronized (this) {
            if (this.value != null) {
                return false;
            }
            this.value = newValue;
            // Wakes every thread waiting in get.
            notifyAll();
            toRun = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    public boolean set(Object result) {
        return complete(result == null ? NULL_VALUE : result);
    }

    public boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    public boolean cancel(boolean interrupt) {
        return complete(new Cancellation(interrupt));
    }

    /** Takes the other result's outcome once it has one. */
    public void setFuture(SettableResult other) {
        // Copies the other's stored object as it is, so a null, a failure or a cancellation
        // carries over; if this result was completed first, the copy returns false.
        other.whenDone(() -> complete(other.value));
    }

    /**
     * If the result is already done, the listener runs at once on the caller's thread; otherwise
     * it runs later on the completing thread.
     */
    private void whenDone(Runnable listener) {
        synchronized (this) {
            if (this.value == null) {
                this.listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop guards against spurious wakeups.
            while (this.value == null) {
                wait();
            }
        }
        Object current = this.value;
        if (current instanceof Cancellation) {
            throw new CancellationException("Task was cancelled.");
        }
        if (current instanceof Failure) {
            throw new ExecutionException(((Failure) current).cause);
        }
        return current == NULL_VALUE ? null : current;
    }
}
