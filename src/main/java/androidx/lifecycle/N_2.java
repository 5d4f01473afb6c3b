/*
 * Hands out one coroutine scope per Lifecycle and caches it in a weak map. The scope pairs a
 * SupervisorJob, so one failed child leaves its siblings running, with the main immediate
 * dispatcher. An observer cancels the scope on ON_DESTROY. A lifecycle that is already destroyed
 * gets a scope that is cancelled at once, so anything launched in it is cancelled immediately.
 */
package androidx.lifecycle;

import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/** The owner's lifecycle coroutine scope: main thread, cancelled when the lifecycle is destroyed. */
public final class N_2 {
    /**
     * Weak keys let an entry vanish once its Lifecycle is no longer referenced elsewhere.
     */
    private static final WeakHashMap<Lifecycle, CoroutineScope> scopes = new WeakHashMap<>();

    private N_2() {
    }

    public static CoroutineScope f(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Lookup and insert share one lock, so two threads asking for the same lifecycle get the
        // same scope.
        synchronized (scopes) {
            CoroutineScope scope = scopes.get(lifecycle);
            if (scope == null) {
                scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
                scopes.put(lifecycle, scope);
                // The cancelled scope is cached too, so later calls for a destroyed lifecycle
                // return it rather than building a new one.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    CoroutineScopeKt.cancel(scope, null);
                } else {
                    final CoroutineScope created = scope;
                    // With a LifecycleRegistry, addObserver must be called on the main thread, so
                    // the first request for a live lifecycle has to come from there.
                    lifecycle.addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                // The observer removes itself before cancelling, so the lifecycle
                                // keeps no reference to it after destruction.
                                lifecycle.removeObserver(this);
                                CoroutineScopeKt.cancel(created, null);
                            }
                        }
                    });
                }
            }
            return scope;
        }
    }

    /** The lifecycle's own coroutine scope (the one its owners share). */
    public static CoroutineScope g(Lifecycle lifecycle) {
        // A lambda owner that returns this lifecycle sends the call through f, so the result is
        // cached under the lifecycle itself and matches what any of its owners get.
        return f(() -> lifecycle);
    }

    // The store a view model lazy takes from its owner (O_2 tag 0)
    public static ViewModelStore g(ViewModelStoreOwner owner) {
        return owner.getViewModelStore();
    }
}
