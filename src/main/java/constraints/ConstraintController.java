/*
 * Holds the state used to track work constraints: a lock, a map and a set of tracked work specs,
 * and a Tracker that is handed a whole collection of specs. No method here uses the lock. HashMap
 * and HashSet are not thread-safe, so the lock is what guards them when they are shared.
 */
package constraints;

import androidx.work.impl.model.WorkSpec;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks the constraints of the work specs that have them.
 */
public final class ConstraintController {
    public final Object lock = new Object();
    public final WorkManagerRef workManager;
    public final Map<String, WorkSpec> trackedById = new HashMap<>();
    public final Set<WorkSpec> trackedSpecs = new HashSet<>();
    public final Tracker constraintsTracker;

    public ConstraintController(WorkManagerRef workManager, Tracker constraintsTracker) {
        this.workManager = workManager;
        this.constraintsTracker = constraintsTracker;
    }

    public interface Tracker {
        void replace(Collection<WorkSpec> specs);
    }

    public interface SpecStore {
        WorkSpec findById(String id);
    }

    /**
     * Wraps a SpecStore, so the controller looks up stored work specs by id through
     * workManager.workSpecs.
     */
    public static final class WorkManagerRef {
        public final SpecStore workSpecs;

        public WorkManagerRef(SpecStore workSpecs) {
            this.workSpecs = workSpecs;
        }
    }
}
