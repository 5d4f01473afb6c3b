package com.ralbelix.bbcradioplayer;

import android.os.Bundle;
import android.content.BroadcastReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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

    // for the library
    /** The playlist shown in the library list; null while the playlists themselves are listed. */
    public String playlistId;
    /** Episodes kept out of the shown playlist. */
    public final Set<String> hiddenEpisodeIds = new LinkedHashSet<>();
    public String selectedTag;
    public List subscribedPodcasts = new ArrayList();
    public Set newEpisodeIds = new LinkedHashSet();
    public BroadcastReceiver downloadReceiver;
    public Long updateDownloadId;
    private ItemTouchHelper libraryTouchHelper;

    /** The list the library screens fill, laid over the screen on first use. */
    public RecyclerView libraryList() {
        RecyclerView list = findViewById(R.id.entries_list);
        if (list == null) {
            getLayoutInflater().inflate(R.layout.library_list, (ViewGroup) findViewById(android.R.id.content), true);
            list = findViewById(R.id.entries_list);
            list.setLayoutManager(new LinearLayoutManager(this));
        }
        return list;
    }

    private void showLibrary(RecyclerView.Adapter adapter, ItemTouchHelper.Callback swipe) {
        RecyclerView list = libraryList();
        if (libraryTouchHelper != null) {
            libraryTouchHelper.attachToRecyclerView(null);
        }
        libraryTouchHelper = swipe != null ? new ItemTouchHelper(swipe) : null;
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter);
        if (libraryTouchHelper != null) {
            libraryTouchHelper.attachToRecyclerView(list);
        }
    }

    /** A dialog's input with the usual side margins. */
    public FrameLayout wrapDialogView(EditText input) {
        FrameLayout container = new FrameLayout(this);
        int margin = (int) (20 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        container.addView(input, params);
        return container;
    }

    public void showLighterSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
