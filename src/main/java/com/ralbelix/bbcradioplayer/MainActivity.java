package com.ralbelix.bbcradioplayer;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;


import org.json.JSONArray;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The launcher: opens the main screen, the station list. */
public class MainActivity extends g.j_2 {
    public ListView stationsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        stationsList = findViewById(R.id.stations_list);
        ArrayList<String> titles = new ArrayList<>();
        try (InputStream in = getResources().openRawResource(R.raw.stations)) {
            JSONArray stations = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < stations.length(); i++) {
                titles.add(stations.getJSONObject(i).getString("title"));
            }
        } catch (Exception e) {
            throw new IllegalStateException("station list", e);
        }
        stationsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
