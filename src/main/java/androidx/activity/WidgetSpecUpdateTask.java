/*
 * Redraws one app widget when run. run hands the stored context, widget manager and widget id to
 * WidgetUpdateHelper.updateWidget, together with the small station layout resource. All inputs are
 * fixed at construction, so the task can be queued and run later, or run again, to redraw the same
 * widget.
 */
package androidx.activity;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import app.podcast.WidgetProviderSpec;
import app.podcast.WidgetUpdateHelper;
import com.ralbelix.bbcradioplayer.R;

/** Redraws one widget of a provider with that provider's layout (2131493025, see WidgetProviderSpec), on the widget executor. */
public final class WidgetSpecUpdateTask implements Runnable {
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;
    public final WidgetProviderSpec spec;

    /**
     * Captures everything run needs up front, so no other state is read when the task finally
     * executes.
     */
    public WidgetSpecUpdateTask(Context context, AppWidgetManager appWidgetManager, int appWidgetId, WidgetProviderSpec spec) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.spec = spec;
    }

    @Override
    public final void run() {
        WidgetUpdateHelper.updateWidget(context, appWidgetManager, appWidgetId, R.layout.widget_station_small);
    }
}
