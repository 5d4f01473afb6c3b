package app.podcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/** The "podcast_updates" channel: new episodes of subscriptions and new podcasts in the catalogue. */
public final class NotificationChannels {
    private static final String PODCAST_UPDATES = "podcast_updates";

    private NotificationChannels() {
    }

    public static NotificationChannel find(NotificationManager manager) {
        return manager.getNotificationChannel(PODCAST_UPDATES);
    }

    /** Whether the platform has notification channels (API 26). */
    public static boolean ensureBase() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static NotificationChannel create() {
        return new NotificationChannel(PODCAST_UPDATES, "Podcast updates", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
