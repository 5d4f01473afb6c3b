/*
 * Keeps events in a map keyed by target name, so targets reporting the same name share one list.
 * The queue methods synchronize on the instance, which is a different lock from the ReentrantLock
 * that runCriticalSection takes.
 */
package store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import sync.LockTimeoutException;
import sync.SyncGuard;
import transport.TransportTarget;

/**
 * An in-memory event queue; work on it runs under its lock, taken within ten seconds.
 */
public final class LocalEventQueue implements EventQueue, SyncGuard {
    private final Map<String, List<Object>> events = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    public void runCriticalSection(Runnable section) {
        boolean locked;
        try {
            locked = this.lock.tryLock(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag cleared by the exception, then falls through so an
            // interrupt is reported as a timeout.
            Thread.currentThread().interrupt();
            locked = false;
        }
        if (!locked) {
            throw new LockTimeoutException("Timed out while trying to acquire the lock.");
        }
        try {
            section.run();
        } finally {
            // Released in finally so a throwing section still frees the lock.
            this.lock.unlock();
        }
    }

    @Override
    public synchronized void add(TransportTarget target, Object event) {
        this.events.computeIfAbsent(target.getName(), k -> new ArrayList<>()).add(event);
    }

    @Override
    public synchronized List<Object> take(TransportTarget target) {
        List<Object> waiting = this.events.remove(target.getName());
        // An unknown or already taken target yields a new empty list, never null.
        return waiting == null ? new ArrayList<>() : waiting;
    }

    @Override
    public synchronized void cleanUp() {
        this.events.values().removeIf(List::isEmpty);
    }
}
