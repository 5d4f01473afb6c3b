/*
 * Forwards LifecycleOwner to another owner, so getLifecycle always reports the wrapped owner's
 * current lifecycle. e builds a new v_2 around that lifecycle on every call, so two calls give
 * different wrappers of the same lifecycle.
 */
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** A fragment's view lifecycle owner; e() gives its lifecycle under the short name. */
public final class Q_2 implements LifecycleOwner {
    public final LifecycleOwner owner;

    public Q_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }

    public final androidx.lifecycle.v_2 e() {
        return new androidx.lifecycle.v_2(owner.getLifecycle());
    }
}
