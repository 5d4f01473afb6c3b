package app.podcast;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/** Redraws one widget with the layout its provider asked for, on the widget executor. */
public final class StorageSizeUpdate implements Runnable {
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;
    public final int layoutResId;

    public StorageSizeUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int layoutResId) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.layoutResId = layoutResId;
    }

    @Override
    public final void run() {
        WidgetUpdateHelper.updateWidget(context, appWidgetManager, appWidgetId, layoutResId);
    }
}
