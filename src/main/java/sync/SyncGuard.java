package sync;

/**
 * Guards work that must not run alongside other work on the same store.
 */
public interface SyncGuard {
}
