/*
 * LocalEventQueue groups events by getName, so the name must stay the same across calls.
 */
package transport;

import java.util.List;

/**
 * Where queued events of one kind are sent.
 */
public interface TransportTarget {
    String getName();

    void send(List<Object> events);
}
