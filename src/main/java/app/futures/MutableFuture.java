/*
 * Keeps its outcome in one volatile field, which complete moves from null to a final value exactly
 * once under the object's monitor. set, setException and cancel all go through complete and return
 * false when the future is already done. get waits on the same monitor, and valueOf turns the
 * stored value into a result, a CancellationException or an ExecutionException. Listeners added
 * earlier are queued until completion; later ones run at once.
 */
package app.futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside with a value, a failure or a cancellation. Listeners run once,
 * on their executors, when it completes.
 */
public final class MutableFuture {
    /**
     * Stands for a null result, because null in state means pending: set(null) stores this, and
     * get then returns null.
     */
    private static final Object NULL_VALUE = new Object();
    // null while pending; then the value (NULL_VALUE for null), a Failure or a CancelledState.
    public volatile Object state;
    /**
     * Each entry is {runnable, executor}; reads and changes happen only under this object's
     * monitor.
     */
    private final List<Object[]> listeners = new ArrayList<>();

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    private boolean complete(Object newState) {
        List<Object[]> toRun;
        synchronized (this) {
            // The first completion wins; any later set, setException or cancel leaves the state
            // alone and returns false.
            if (this.state != null) {
                return false;
            }
            this.state = newState;
            // Wakes every thread blocked in either get.
            notifyAll();
            // The list is copied and cleared under the lock but run after leaving it, so no
            // listener or executor code runs while the lock is held, and each listener runs once.
            toRun = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    public boolean set(Object value) {
        return complete(value == null ? NULL_VALUE : value);
    }

    public boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    public boolean cancel(boolean mayInterrupt) {
        return complete(new CancelledState(mayInterrupt));
    }

    public boolean isDone() {
        return this.state != null;
    }

    public void addListener(Runnable runnable, Executor executor) {
        synchronized (this) {
            // Checked under the lock, so a listener added during complete is either queued before
            // the copy is taken or run directly, never missed.
            if (this.state == null) {
                this.listeners.add(new Object[]{runnable, executor});
                return;
            }
        }
        // Already done: runs the listener right away through the given executor.
        executor.execute(runnable);
    }

    public Object get() throws InterruptedException {
        synchronized (this) {
            while (this.state == null) {
                // The loop rechecks after each wake-up, covering spurious wakeups; an interrupt
                // throws and leaves the state untouched.
                wait();
            }
        }
        // Reading state after the lock is released still gives the final value, since it never
        // changes once set.
        return valueOf(this.state);
    }

    public Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        // An absolute deadline means each wake-up waits only for the time left; a 2 s timeout
        // woken after 0.5 s waits at most 1.5 s more.
        long deadline = System.nanoTime() + timeUnit.toNanos(timeout);
        synchronized (this) {
            while (this.state == null) {
                long left = deadline - System.nanoTime();
                // A zero timeout on a pending future throws at once; on a completed one the loop
                // is skipped and the value is returned.
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return valueOf(this.state);
    }

    private static Object valueOf(Object state) {
        if (state instanceof CancelledState) {
            // Checked before Failure, so a cancelled future always throws CancellationException.
            throw new CancellationException("Task was cancelled.");
        }
        if (state instanceof Failure) {
            // Each get wraps the stored cause in a new ExecutionException.
            MutableFuture.<RuntimeException>rethrow(new ExecutionException(((Failure) state).cause));
        }
        return state == NULL_VALUE ? null : state;
    }

    // Throws the checked ExecutionException from get(), which does not declare it.
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        // Erasure makes the cast do nothing at runtime, so t is thrown as it is, and inferring T
        // as RuntimeException is what lets callers leave it undeclared.
        throw (T) t;
    }
}
