/*
 * Carries one of two jobs as a Runnable, and which job runs depends on whether downloadsView is
 * set. Only the settings constructor fills downloadsView. The widget job hands its context,
 * manager, id and layout to WidgetUpdateHelper.updateWidget. The settings job writes two labels
 * from the int fields.
 */
package app.podcast;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;

/**
 * Redraws one widget with the layout its provider asked for, on the widget executor; or, built
 * with two text views, shows the storage counts that StorageUsageUpdater read, on the UI thread.
 */
public final class StorageSizeUpdate implements Runnable {
    public Context context;
    public AppWidgetManager appWidgetManager;
    public int appWidgetId;
    public int layoutResId;
    public TextView downloadsView;
    public TextView episodesView;

    /**
     * Leaves both TextView fields null, which is what sends run down the widget path.
     */
    public StorageSizeUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int layoutResId) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.layoutResId = layoutResId;
    }

    /** The settings form: the counts ride in the two int fields. */
    public StorageSizeUpdate(TextView downloadsView, int downloadCount, TextView episodesView, int episodeCount) {
        this.downloadsView = downloadsView;
        this.appWidgetId = downloadCount;
        this.episodesView = episodesView;
        this.layoutResId = episodeCount;
    }

    @Override
    public final void run() {
        // episodesView is set by the same constructor as downloadsView, so it is read here without
        // its own check.
        if (downloadsView != null) {
            // For example, downloadCount 12 shows "Downloaded episodes: 12".
            downloadsView.setText("Downloaded episodes: " + appWidgetId);
            episodesView.setText("Indexed episodes: " + layoutResId);
            return;
        }
        WidgetUpdateHelper.updateWidget(context, appWidgetManager, appWidgetId, layoutResId);
    }
}
