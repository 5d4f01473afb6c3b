/*
 * Stores the registry and the key to take off it, and performs no removal itself.
 */
package shared;

/**
 * The listener that takes a completed task's source off its registry.
 */
public final class PendingRemoval {
    public final CallbackRegistry registry;
    public final tasks.TaskSource key;

    public PendingRemoval(CallbackRegistry registry, tasks.TaskSource key) {
        this.registry = registry;
        this.key = key;
    }
}
