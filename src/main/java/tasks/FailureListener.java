/*
 * Gets the exception a task was completed with, never null.
 */
package tasks;

/**
 * Told a task's exception when it fails.
 */
public interface FailureListener {
    void onFailure(Exception exception);
}
