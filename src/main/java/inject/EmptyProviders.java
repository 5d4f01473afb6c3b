/*
 * Holds one shared provider, NONE, whose get always returns null; the class cannot be
 * instantiated.
 */
package inject;

import providers.ValueProvider;

/**
 * The provider that stands in before a deferred one is provided.
 */
public final class EmptyProviders {
    public static final ValueProvider NONE = () -> null;

    private EmptyProviders() {
    }
}
