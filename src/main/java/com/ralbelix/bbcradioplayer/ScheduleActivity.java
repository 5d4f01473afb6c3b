/*
 * Shows one station's programme schedule per tab for a single day, and opens a programme's podcast
 * when one matches its title. Selecting a tab goes through showTab to refreshSchedule. That method
 * shows the station's entry from scheduleCache, or clears the list and starts loadSchedule in
 * scope. showSchedule then copies and sorts the entries and hands them to ScheduleAdapter. The
 * cache is keyed by station id only, so changeDay empties it whenever day moves. Every coroutine
 * started through launch shares scope, which onDestroy cancels.
 */
package com.ralbelix.bbcradioplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.podcast.Podcast;
import app.podcast.RadioStation;
import app.podcast.ScheduleEntry;
import app.podcast.ScheduleLoaderKt;
import app.podcast.ScheduleStationsLoaderKt;
import app.podcast.SortComparator2;
import app.podcast.StationCatalog;
import app.podcast.TabSelectionListener;
import app.player.selection.DispatchingCallback;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** The programme schedule of each station: a tab a station, one day at a time. */
public class ScheduleActivity extends g.j_2 {
    /** The day shown, yyyy-MM-dd in the device's time zone. */
    public String scheduleDate;
    /** The fetched schedule of each station for scheduleDate. */
    public final Map<String, Object> scheduleCache = new HashMap<>();
    public TabLayout tabs;
    public RecyclerView recycler;
    public View empty;
    public View progress;
    public TextView dateLabel;
    /** Podcasts by lower-cased title, so a programme can open its podcast. */
    public Map<String, Podcast> podcastsByName = new HashMap<>();
    /** The id of the station whose tab is selected. */
    public String currentSelection;
    /**
     * Holds this activity so that, while binding rows, it can look up each programme's podcast and
     * open it.
     */
    public final ScheduleAdapter adapter = new ScheduleAdapter(this);
    final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /**
     * Starts at the current date and time and is moved only by changeDay.
     */
    final Calendar day = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        setTitle(R.string.schedule_title);
        tabs = findViewById(R.id.schedule_tabs);
        recycler = findViewById(R.id.schedule_list);
        empty = findViewById(R.id.schedule_empty);
        progress = findViewById(R.id.schedule_progress);
        dateLabel = findViewById(R.id.schedule_date);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The tabs clear the status bar and the list's end clears the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(tabs, new DispatchingCallback(10, this));
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (RadioStation station : StationCatalog.stations) {
            tabs.addTab(tabs.newTab().setText(station.name));
        }
        // Opened from a station's row: that station's tab.
        int opened = StationCatalog.stations.indexOf(StationCatalog.findStation(getIntent().getStringExtra("station_id")));
        // Only positions above 0 are selected. -1 means no match, and 0 is the first tab, which
        // TabLayout already selects when it is added.
        if (opened > 0) tabs.selectTab(tabs.getTabAt(opened));
        // The listener is added after the preselection, so that selection does not reach it;
        // showTab below requests the first schedule once.
        tabs.addOnTabSelectedListener(new TabSelectionListener(this, 1));
        findViewById(R.id.schedule_previous_day).setOnClickListener(v -> changeDay(-1));
        findViewById(R.id.schedule_next_day).setOnClickListener(v -> changeDay(1));
        // setDay runs before showTab so that scheduleDate and the label are filled before any
        // schedule is requested.
        setDay();
        showTab(this, tabs.getSelectedTabPosition());
        // Runs scheduleStationsLoader in scope with this activity, alongside the first schedule
        // load.
        launch((s, continuation) -> ScheduleStationsLoaderKt.scheduleStationsLoader(this, (Continuation) continuation));
    }

    @Override
    protected void onDestroy() {
        // Cancels any load still running in scope before the activity goes.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    final void launch(Function2<Object, Object, Object> block) {
        // Every coroutine here goes through this call with scope, so the cancel in onDestroy
        // reaches all of them.
        N4.x_2.q(scope, null, block, 3);
    }

    final void setDay() {
        Date date = day.getTime();
        // scheduleDate uses Locale.US so its digits and form stay the same whatever the device
        // language; only the visible label follows the default locale.
        scheduleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        dateLabel.setText(new SimpleDateFormat("EEE d MMM", Locale.getDefault()).format(date));
    }

    /** Moves the schedule by whole days; the cached schedules belong to the old day. */
    final void changeDay(int days) {
        // Calendar.add carries over month and year ends, so one day after the last of a month is
        // the first of the next.
        day.add(Calendar.DAY_OF_MONTH, days);
        setDay();
        // Must come after setDay and before refreshSchedule; otherwise refreshSchedule would find
        // the old day's entry for the station and show it again.
        scheduleCache.clear();
        refreshSchedule(this, currentSelection);
    }

    public static void showTab(ScheduleActivity activity, int position) {
        // getSelectedTabPosition gives -1 when no tab is selected; that position, or one past the
        // station list, shows nothing and keeps currentSelection.
        if (position < 0 || position >= StationCatalog.stations.size()) {
            return;
        }
        activity.currentSelection = StationCatalog.stations.get(position).id;
        refreshSchedule(activity, activity.currentSelection);
    }

    /** Shows a station's schedule from the cache, or loads it. */
    public static void refreshSchedule(ScheduleActivity activity, String stationId) {
        // currentSelection stays null until showTab has stored a station, for example when
        // changeDay runs with no tab selected.
        if (stationId == null) {
            return;
        }
        Object cached = activity.scheduleCache.get(stationId);
        if (cached != null) {
            activity.showSchedule(stationId, cached);
            return;
        }
        // The list is cleared and the spinner shown before the load starts; loadSchedule receives
        // the station id and the tab position at request time.
        activity.setLoading(true);
        int position = activity.tabs.getSelectedTabPosition();
        activity.launch((s, continuation) -> ScheduleLoaderKt.loadSchedule(activity, stationId, position, (Continuation) continuation));
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            empty.setVisibility(View.GONE);
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();
        }
    }

    /** Lists a station's programmes (a List of ScheduleEntry) in start order. */
    public void showSchedule(String stationId, Object schedule) {
        // The cast is unchecked; copying keeps the cached list in its fetched order, since sort
        // would otherwise reorder the object stored in scheduleCache.
        ArrayList<ScheduleEntry> entries = new ArrayList<>((List<ScheduleEntry>) schedule);
        entries.sort(new SortComparator2(2));
        // setLoading(false) only hides the spinner; the empty view is set below from the new
        // entries.
        setLoading(false);
        adapter.items = entries;
        adapter.notifyDataSetChanged();
        empty.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    final Podcast podcastFor(ScheduleEntry entry) {
        // Lower-cased with Locale.ROOT to match the keys; the match is otherwise exact, so a title
        // that differs in any other way finds no podcast and gives null.
        return podcastsByName.get(entry.title.toLowerCase(Locale.ROOT));
    }

    /** Opens a programme's podcast on the main screen, which returns here on Back. */
    final void openPodcast(Podcast podcast) {
        RadioStation station = StationCatalog.findStation(currentSelection);
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task receives this intent
        // itself and the activities above it are finished; the back_context extras name the
        // schedule and station for it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("open_podcast", podcast);
        intent.putExtra("back_context", "schedule");
        intent.putExtra("back_context_station_id", currentSelection);
        // An unknown station id sends an empty title.
        intent.putExtra("back_context_station_title", station != null ? station.name : "");
        startActivity(intent);
    }

    public static final class ScheduleAdapter extends r1.D_2 {
        public final ScheduleActivity activity;
        public List<ScheduleEntry> items = new ArrayList<>();

        public ScheduleAdapter(ScheduleActivity activity) {
            this.activity = activity;
        }

        @Override
        public int a() {
            // The row count is the size of the current list.
            return items.size();
        }

        @Override
        public r1.c0_2 i(ViewGroup parent, int viewType) {
            return new r1.c0_2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false));
        }

        @Override
        public void g(r1.c0_2 holder, int position) {
            ScheduleEntry entry = items.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.schedule_time)).setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(entry.startTimeMs)));
            ((TextView) row.findViewById(R.id.schedule_programme)).setText(entry.title);
            ((TextView) row.findViewById(R.id.schedule_episode)).setText(entry.episodeTitle);
            // Rows are recycled, so the listener is set to null when there is no podcast;
            // otherwise a reused row would still open the previous entry's podcast.
            Podcast podcast = activity.podcastFor(entry);
            row.findViewById(R.id.schedule_podcast).setVisibility(podcast != null ? View.VISIBLE : View.GONE);
            row.setOnClickListener(podcast != null ? v -> activity.openPodcast(podcast) : null);
            // setOnClickListener makes a view clickable even when given null, so clickability is
            // set afterwards to match whether a podcast exists.
            row.setClickable(podcast != null);
        }
    }
}
