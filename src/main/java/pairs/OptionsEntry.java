/*
 * Pairs two objects, a subscriber and its options, fixed at construction and never changed.
 */
package pairs;

/**
 * A subscriber and the options it subscribed with.
 */
public final class OptionsEntry {
    public final Object subscriber;
    public final Object options;

    public OptionsEntry(Object subscriber, Object options) {
        this.subscriber = subscriber;
        this.options = options;
    }
}
