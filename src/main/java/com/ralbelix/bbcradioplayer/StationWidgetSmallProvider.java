/*
 * Redraws the home-screen station widget by passing every update to WidgetUpdateHelper with the
 * small station layout. The periodic update and a resize both go through the same helper call, so
 * a change to what the widget shows is made in the helper, not here.
 */
package com.ralbelix.bbcradioplayer;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.podcast.WidgetUpdateHelper;

/** The home-screen station widget: its station, show, artwork and a play/stop button. */
public class StationWidgetSmallProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Every id in the batch is redrawn in one call.
        WidgetUpdateHelper.updateWidgets(context, appWidgetManager, appWidgetIds, R.layout.widget_station_small);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // A resize can cross a size band, so the widget is redrawn with the layout for its size.
        WidgetUpdateHelper.updateWidgets(context, appWidgetManager, new int[]{appWidgetId}, R.layout.widget_station_small);
    }
}
