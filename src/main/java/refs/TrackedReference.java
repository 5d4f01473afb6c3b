/*
 * A weak reference that adds itself to its owner set on construction, so the reference object
 * stays reachable while its referent need not.
 */
package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * A weak reference kept in its owner's set until its referent is collected, then removed and
 * its cleanup dropped.
 */
public final class TrackedReference extends WeakReference<Object> {
    public final Set<TrackedReference> owner;
    public final Object cleanup;

    public TrackedReference(Object referent, ReferenceQueue<Object> queue, Set<TrackedReference> owner, Object cleanup) {
        // The queue receives this reference once its referent is collected.
        super(referent, queue);
        this.owner = owner;
        this.cleanup = cleanup;
        owner.add(this);
    }
}
