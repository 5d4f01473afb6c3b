/*
 * Base for a browser service's shared state: subclasses supply how children load, while
 * connections maps each browser's binder to its record.
 */
package mediabrowser;

import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;

/**
 * A media browser service's connected browsers, by binder, and how it loads a parent's children
 * for one of them.
 */
public abstract class BrowserServiceState {
    public final HashMap<IBinder, ConnectionRecord> connections = new HashMap<>();

    public abstract void performLoadChildren(String parentId, ConnectionRecord record, Bundle options);
}
