/*
 * Both fields are final and set together, so the id and notification always stay the pair given to
 * the constructor.
 */
package work;

import android.app.Notification;

/**
 * What a worker shows while it runs in the foreground: a notification and its id.
 */
public final class ForegroundDetails {
    public final int notificationId;
    public final Notification notification;

    public ForegroundDetails(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }
}
