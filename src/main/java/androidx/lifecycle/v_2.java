/*
 * Wraps one Lifecycle: a registers an observer, and f unregisters one but skips null, so f can be
 * called for an observer that was never created.
 */
package androidx.lifecycle;

/** A lifecycle under the short names its callers use: a adds an observer, f removes it. */
public final class v_2 {
    public final Lifecycle lifecycle;

    public v_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    public void f(LifecycleObserver observer) {
        if (observer != null) lifecycle.removeObserver(observer);
    }
}
