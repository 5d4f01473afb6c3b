/*
 * Runs while a widget is being placed. It reads the widget id from the launching intent, lists
 * every station in StationCatalog by name, and passes the tapped station's id to an
 * AdapterClickListener. If no valid id arrives, it finishes at once, and the canceled result set
 * first still stands.
 */
package com.ralbelix.bbcradioplayer;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import app.podcast.RadioStation;
import app.podcast.StationCatalog;
import app.work.AdapterClickListener;

/** Lets the user pick the station a new home-screen widget shows. */
public class WidgetConfigActivity extends g.j_2 {
    /**
     * Holds INVALID_APPWIDGET_ID until a real id is read from the intent extras, and onCreate
     * stops early while it still holds that value.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Backing out leaves the widget unplaced.
        setResult(RESULT_CANCELED);
        // The extras may be absent, so the lookup is guarded; getInt then returns the invalid id
        // if the key is missing.
        if (getIntent().getExtras() != null) {
            appWidgetId = getIntent().getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        setTitle(R.string.widget_choose_station);
        ListView list = new ListView(this);
        ArrayList<String> names = new ArrayList<>();
        for (RadioStation station : StationCatalog.stations) {
            names.add(station.name);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        AdapterClickListener onStationChosen = new AdapterClickListener(11, this);
        // names is built in StationCatalog.stations order, so a tapped list position is also the
        // index of its station.
        list.setOnItemClickListener((parent, view, position, id) -> onStationChosen.invoke(StationCatalog.stations.get(position).id));
        setContentView(list);
    }
}
