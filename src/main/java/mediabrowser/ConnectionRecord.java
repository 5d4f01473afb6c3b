/*
 * Holds one connected browser's package name and a map from parent id to its subscription list,
 * empty at first.
 */
package mediabrowser;

import java.util.HashMap;
import java.util.List;

/**
 * A connected media browser: its subscriptions, by parent id.
 */
public final class ConnectionRecord {
    public final String packageName;
    public final HashMap<String, List> subscriptions = new HashMap<>();

    public ConnectionRecord(String packageName) {
        this.packageName = packageName;
    }
}
