/*
 * Completes its task through SimpleTask's package-private complete; a second call to either setter
 * throws IllegalStateException.
 */
package tasks;

/**
 * The completing side of a SimpleTask.
 */
public final class TaskSource {
    public final SimpleTask task = new SimpleTask();

    public void setResult(Object result) {
        this.task.complete(result, null);
    }

    public void setException(Exception exception) {
        this.task.complete(null, exception);
    }
}
