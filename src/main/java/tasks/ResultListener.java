/*
 * Gets the result of a successful task, which may itself be null.
 */
package tasks;

/**
 * Told a task's result when it succeeds.
 */
public interface ResultListener {
    void onResult(Object result);
}
