package app.podcast;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.TextView;

/**
 * Shows the storage counts that StorageUsageUpdater read, on the UI thread; or, built with a
 * widget manager, redraws one home-screen widget (WidgetUpdateHelper.updateWidgets).
 */
public final class StorageSizeUpdate implements Runnable {
    public TextView downloadsView;
    public int downloadCount;
    public TextView episodesView;
    public int episodeCount;
    public Context context;
    public AppWidgetManager appWidgetManager;

    public StorageSizeUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int layoutResId) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.downloadCount = appWidgetId;
        this.episodeCount = layoutResId;
    }

    public StorageSizeUpdate(TextView downloadsView, int downloadCount, TextView episodesView, int episodeCount) {
        this.downloadsView = downloadsView;
        this.downloadCount = downloadCount;
        this.episodesView = episodesView;
        this.episodeCount = episodeCount;
    }

    @Override
    public void run() {
        if (appWidgetManager != null) {
            WidgetUpdateHelper.updateWidget(context, appWidgetManager, downloadCount, episodeCount);
            return;
        }
        downloadsView.setText("Downloaded episodes: " + downloadCount);
        episodesView.setText("Indexed episodes: " + episodeCount);
    }
}
