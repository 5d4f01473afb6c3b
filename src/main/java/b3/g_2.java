/*
 * Wraps a Guava Optional; d() calls get(), so it throws IllegalStateException when f() is false.
 */
package b3;

import com.google.common.base.Optional;

/** Guava's Optional: f() whether a value is there, d() the value. */
public final class g_2 {
    public final Optional<?> optional;

    public g_2(Optional<?> optional) {
        this.optional = optional;
    }

    public boolean f() {
        return optional.isPresent();
    }

    public Object d() {
        return optional.get();
    }
}
