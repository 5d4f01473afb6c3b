/*
 * One method: dispatch gets an opaque context object along with the task.
 */
package scheduling;

/**
 * Runs tasks on its threads.
 */
public interface TaskDispatcher {
    void dispatch(Object context, Runnable task);
}
