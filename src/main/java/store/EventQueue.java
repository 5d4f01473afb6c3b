/*
 * Events collect per target until take; an add after take starts a new batch for that target.
 */
package store;

import java.util.List;

import transport.TransportTarget;

/**
 * Events waiting to be sent, by target.
 */
public interface EventQueue {
    void add(TransportTarget target, Object event);

    /** Removes and returns the events waiting for the target. */
    List<Object> take(TransportTarget target);

    /** Drops targets with nothing waiting. */
    void cleanUp();
}
