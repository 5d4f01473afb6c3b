package app.podcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The "saved_search_updates" channel: new episodes matching a saved search. */
public final class SavedSearchChannels {
    private static final String SAVED_SEARCH_UPDATES = "saved_search_updates";

    private SavedSearchChannels() {
    }

    public static NotificationChannel find(NotificationManager manager) {
        return manager.getNotificationChannel(SAVED_SEARCH_UPDATES);
    }

    public static NotificationChannel create() {
        return new NotificationChannel(SAVED_SEARCH_UPDATES, "Saved search updates", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
