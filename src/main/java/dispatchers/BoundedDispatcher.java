/*
 * Holds tasks in a lock-free first-in, first-out queue. enqueue adds at the tail and pollTask
 * takes from the head, so tasks come out in the order they went in.
 */
package dispatchers;

import java.util.concurrent.ConcurrentLinkedQueue;

import scheduling.TaskDispatcher;

/**
 * Queues tasks for a base dispatcher; a worker (TaskRunner kind 16) runs them in turn.
 */
public final class BoundedDispatcher {
    public final TaskDispatcher baseDispatcher;
    /**
     * Lets enqueue and pollTask run on different threads without a lock. It rejects a null task
     * with an exception.
     */
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public BoundedDispatcher(TaskDispatcher baseDispatcher) {
        this.baseDispatcher = baseDispatcher;
    }

    public void enqueue(Runnable task) {
        this.queue.add(task);
    }

    /**
     * Returns null at once when the queue is empty, rather than waiting for a task.
     */
    public Runnable pollTask() {
        return this.queue.poll();
    }
}
