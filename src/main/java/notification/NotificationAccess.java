/*
 * Wraps NotificationManagerCompat for a context and reports whether this app's notifications are
 * currently enabled, reading the setting each time it is asked.
 */
package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user allows this app's notifications. */
public final class NotificationAccess {
    private final NotificationManagerCompat manager;

    public NotificationAccess(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    public final boolean areNotificationsEnabled() {
        return manager.areNotificationsEnabled();
    }
}
