/*
 * Each entry creates its own lock object, so separate registrations never contend on one lock.
 */
package tasks;

/**
 * A listener registered on a task, and the lock it is called under.
 */
public final class ListenerEntry {
    public final Object lock = new Object();
    public final Object listener;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
