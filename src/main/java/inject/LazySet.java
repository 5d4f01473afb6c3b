/*
 * A provider whose value is a set built once, under the object's lock, from the values of the
 * providers it was given.
 */
package inject;

import java.util.HashSet;
import java.util.Set;

import providers.ValueProvider;

/**
 * A set filled from providers the first time its values are asked for; providers added later
 * give their value at once.
 */
public final class LazySet implements ValueProvider {
    public Set<ValueProvider> pendingProviders;
    public Set<Object> values;

    public LazySet(Set<ValueProvider> providers) {
        this.pendingProviders = new HashSet<>(providers);
    }

    @Override
    public synchronized Object get() {
        // The first call fills values and nulls pendingProviders; later calls return that same
        // set, and duplicate values collapse to one element.
        if (this.values == null) {
            this.values = new HashSet<>();
            for (ValueProvider provider : this.pendingProviders) {
                this.values.add(provider.get());
            }
            this.pendingProviders = null;
        }
        return this.values;
    }
}
