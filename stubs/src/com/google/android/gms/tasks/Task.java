// Stand-in for Play Services' Task (not served): a result that completes once, on success or failure;
// listeners added before or after completion are called with the outcome.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    synchronized void finish(T value, Exception error) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        result = value;
        exception = error;
        for (Runnable r : pending) r.run();
        pending.clear();
    }

    /**
     * Listeners run on the thread that adds them or completes the task, under its lock; the
     * library's Task posts them to the main thread.
     */
    private synchronized void whenDone(Runnable r) {
        if (complete) r.run(); else pending.add(r);
    }

    public synchronized boolean isComplete() { return complete; }

    public synchronized boolean isSuccessful() { return complete && exception == null; }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public synchronized Exception getException() { return exception; }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        whenDone(() -> { if (exception == null) listener.onSuccess(result); });
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        whenDone(() -> { if (exception != null) listener.onFailure(exception); });
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenDone(() -> listener.onComplete(this));
        return this;
    }

    public static final class RuntimeExecutionException extends RuntimeException {
        RuntimeExecutionException(Throwable cause) { super(cause); }
    }
}
