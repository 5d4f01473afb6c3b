// Stand-in for Play Services' TaskCompletionSource (not served): the writing side of a Task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() { return task; }

    public void setResult(T result) { task.finish(result, null); }

    public void setException(Exception e) { task.finish(null, e); }
}
