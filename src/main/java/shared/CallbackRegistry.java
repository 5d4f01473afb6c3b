/*
 * A plain HashMap with no locking, so callers on several threads must synchronize themselves.
 */
package shared;

import java.util.HashMap;
import java.util.Map;

/**
 * The task sources still waiting for a result; each is taken off once its task completes.
 */
public final class CallbackRegistry {
    public final Map<tasks.TaskSource, Boolean> entries = new HashMap<>();
}
