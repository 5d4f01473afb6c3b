package app.podcast;

import android.content.Context;

/** Hands the service's now-playing metadata on to the home-screen widgets. */
public final class MetadataSync {
    private MetadataSync() {
    }

    public static void update(Context context) {
        WidgetUpdateHelper.updateAllWidgets(context);
    }
}
