/*
 * Runnable that posts a foreground notification on whatever executor runs it and reports the
 * outcome through the SettableResult it was given. Success sets the result to null. Any Throwable,
 * from the system service lookup or from the post, becomes the result's exception, so a failure
 * inside run never leaves a waiter pending.
 */
package workutils;

import android.app.NotificationManager;
import android.content.Context;

import java.util.UUID;

/**
 * Posts a worker's foreground notification, then completes its future.
 */
public final class ForegroundUpdateTask implements Runnable {
    public final ForegroundNotifier notifier;
    public final futures.SettableResult future;
    public final UUID id;
    public final work.ForegroundDetails details;
    public final Context context;
    public final int kind;

    public ForegroundUpdateTask(ForegroundNotifier notifier, futures.SettableResult future, UUID id, work.ForegroundDetails details, Context context, int kind) {
        this.notifier = notifier;
        this.future = future;
        this.id = id;
        this.details = details;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The tag and id together name the notification, so a later post with the same work
            // UUID and notification id replaces this one instead of adding a second.
            manager.notify(this.id.toString(), this.details.notificationId, this.details.notification);
            this.future.set(null);
        } catch (Throwable failure) {
            this.future.setException(failure);
        }
    }
}
