/*
 * Callback handed a provider once a deferred one is ready.
 */
package inject;

import providers.ValueProvider;

/**
 * Told when a deferred provider becomes available.
 */
public interface DeferredHandler {
    void handle(ValueProvider provider);
}
