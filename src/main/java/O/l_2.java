/*
 * Pairs a lifecycle with its observer. The constructor calls lifecycle.a(observer) at once, and b
 * keeps the observer for later use.
 */
package O;

import androidx.lifecycle.LifecycleEventObserver;

/** A menu provider's lifecycle (a) and the observer (b) that removes it when that lifecycle ends. */
public final class l_2 {
    public final androidx.lifecycle.v_2 a;
    public LifecycleEventObserver b;

    public l_2(androidx.lifecycle.v_2 lifecycle, LifecycleEventObserver observer) {
        this.a = lifecycle;
        this.b = observer;
        lifecycle.a(observer);
    }
}
