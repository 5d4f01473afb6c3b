/*
 * Provider that forwards get to a replaceable delegate, which is EmptyProviders.NONE until one is
 * assigned.
 */
package inject;

import providers.ValueProvider;

/**
 * A provider given later, once; until then it hands out nothing.
 */
public final class DeferredProvider implements ValueProvider {
    public DeferredHandler handler;
    /**
     * Volatile, so a delegate set on one thread is seen by get on other threads.
     */
    public volatile ValueProvider delegate = EmptyProviders.NONE;

    public DeferredProvider(DeferredHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }
}
