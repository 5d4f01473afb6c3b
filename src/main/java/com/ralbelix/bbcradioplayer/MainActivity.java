/*
 * Runs the app's main screen, switching one layout between the stations, favourites, podcasts and
 * settings sections through showSection. showSection sets visibility, ends any episode selection
 * and brings the bottom navigation and toolbar in line. One RecyclerView, stationsList, holds
 * either a station tab's StationAdapter or the favourites' StationListAdapter. The library screens
 * (playlists, searches, history, songs) share one overlay list whose adapter and swipe helper
 * showLibrary swaps. Background threads fetch updates, podcasts and tag episodes and post results
 * back with runOnUiThread, while handleOpenExtras and handleEpisodeDeepLink route intents from
 * notifications and share links. The mini-player reads PlaybackState, whose listener points at
 * this activity only between onResume and onPause.
 */
package com.ralbelix.bbcradioplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import app.podcast.ButtonAnimatorListener;
import app.podcast.ButtonAnimatorListener2;
import app.podcast.FavTabClickListener;
import app.podcast.FavoritesOrderTask;
import app.podcast.MediaItem;
import app.podcast.PlaybackState;
import app.podcast.RadioStation;
import app.podcast.StationCatalog;
import app.podcast.StationCategory;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Log;
import android.widget.PopupMenu;
import java.util.Map;
import app.podcast.ActionCallback;
import app.podcast.DialogActionListener;
import app.podcast.DialogShowListener;
import app.podcast.MainListLoadContinuationKt;
import app.podcast.PodcastSelectionHandler;
import app.podcast.PodcastTagClickHandler;
import android.widget.AutoCompleteTextView;
import app.podcast.PendingDownloadRecovery;
import app.podcast.PlaylistMenuListener;
import app.podcast.RefreshRunnable;
import app.podcast.SwipeActionCallback;
import app.podcast.DownloadRecorder;
import app.podcast.EntryAdapter;
import app.podcast.EpisodeDeepLinkTask;
import app.podcast.Episode;
import app.podcast.EpisodeEntry;
import app.podcast.PodcastTaskLambda;
import app.podcast.ShowPodcastRunnable;
import app.podcast.HistoryAdapter;
import app.podcast.IndexedPodcastStore;
import app.podcast.MainActivityAction;
import app.podcast.Podcast;
import app.podcast.PodcastAdapter;
import app.podcast.PodcastAdapter2;
import app.podcast.PodcastRepository;
import app.podcast.PodcastUpdateTask;
import app.podcast.SavedSearch;
import app.podcast.SavedSearchAdapter;
import app.podcast.SwipeCallback;
import app.podcast.TagEpisodesLoaderKt;
import app.podcast.TagListAdapter;
import app.search.EpisodeDatabase;
import app.search.EpisodeFts;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Lambda;

/**
 * The launcher and hub: the station list (National, Regions, Local tabs), the favourites section
 * (stations, subscribed, saved, searches, history), the settings list, the podcasts screen in the
 * fragment container, the bottom navigation and the mini-player.
 */
public class MainActivity extends g.j_2 {
    /** Markers the merged lambdas read before touching the activity. */
    public static int sharedState;
    public static int INIT_FLAG;
    public static int INIT_MARKER;
    public static int initMarker;
    public static int stateFlags;
    public static int requestCode;

    /**
     * The action and extra that playStation puts on the intent it sends to RadioService.
     */
    static final String ACTION_PLAY_STATION = "com.example.bbcradioplayer.ACTION_PLAY_STATION";
    static final String EXTRA_STATION_ID = "com.example.bbcradioplayer.EXTRA_STATION_ID";
    static final String[] SETTINGS_TITLES = {"Theme", "Playback", "Android Auto", "Subscriptions", "Search indexing", "Alarm", "Backup and restore", "Privacy", "About"};

    public View stationsContent;
    public View staticContentContainer;
    public View fragmentContainer;
    public View favoritesContent;
    public View transitionOverlay;
    public RecyclerView stationsList;
    public ListView settingsList;
    public TabLayout stationTabs;
    public BottomNavigationView bottomNavigation;
    public LinearLayout miniPlayer;
    public ImageView miniPlayerArtwork;
    public RecyclerView.ItemAnimator savedItemAnimator;

    /** "list", "favorites", "podcasts" or "settings". */
    public String currentSection = "list";
    /**
     * showSection writes currentSection, currentTab and currentMode together, so all three always
     * hold the same value; applyCurrentMode shows currentMode again.
     */
    public String currentTab = "list";
    public String currentMode = "list";
    /** The favourites tab shown: stations, subscribed, saved, searches or history. */
    public String favoritesTab = "stations";
    public int currentTabPosition;
    public int tabIndex;
    public StationCategory currentCategory = StationCategory.NATIONAL;
    /**
     * Read and reset by refreshContent, so each manual refresh reloads the station catalogue once.
     */
    public boolean manualRefresh;
    /**
     * Either flag makes the bottom navigation listener return without switching sections;
     * selectNavItem raises isProgrammaticNavChange around its own selection.
     */
    public boolean suppressNavigationListener;
    public boolean isProgrammaticNavChange;
    /**
     * True from openPodcastDetails until the detail fragment is destroyed; the toolbar's up state
     * and handleNavigationClick both depend on it.
     */
    public boolean podcastDetailOpen;
    public boolean isLoading;
    /**
     * Starts true so the offline banner stays hidden until onConnectivityChanged learns otherwise.
     */
    public boolean isOnline = true;

    /**
     * This activity's own copy of the catalogue, filtered by category in updateStations;
     * reloadStations replaces it with a fresh copy.
     */
    public List<RadioStation> stations = new ArrayList<>();
    public Set<String> favoriteBbcIds = new HashSet<>();
    /**
     * The station last requested from RadioService; the mini-player falls back to it until
     * PlaybackState names a current station.
     */
    public String requestedStationId;

    public String selectedPlaylist;
    public String selectedPlaylistId;
    /** Set once the Saved tab lists the playlists; the tab's click clears it, so the tab opens on the list, while a redraw keeps the opened playlist. */
    public Integer savedTabSelection;
    /**
     * The chosen episodes keyed by entry id, kept in the order they were chosen. Empty means
     * nothing is chosen, which the toolbar and the options menu check.
     */
    public LinkedHashMap selectedEpisodes = new LinkedHashMap();
    public List searchIndex = new ArrayList();
    /** The update download this activity started (MainActivityReceiver). */
    public Long pendingDownloadId;
    public List pendingEntries = new ArrayList();

    /** The rows of the chosen station tab. */
    public app.podcast.StationAdapter stationAdapter;
    /** The favourite stations in their order (drag to reorder, star to remove with undo). */
    public app.podcast.StationListAdapter favoritesAdapter;
    /**
     * A reference cell shared by ReorderCallback and FavouriteOrTagCallback. Its element stays
     * null until showNonStationTab puts the favourites adapter in it.
     */
    private kotlin.jvm.internal.Ref.ObjectRef favoritesRef;
    /**
     * Attached to stationsList once in onCreate, and handed to each new favourites adapter's
     * PlaybackLauncher.
     */
    private ItemTouchHelper favoritesTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored theme (Settings › Theme), before the activity takes its configuration.
        app.podcast.DownloadRecorder.applyTheme(getSharedPreferences("theme_prefs", 0).getString("selected_theme", "system"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        app.analytics.Analytics.askConsentOnFirstRun(this);
        staticContentContainer = findViewById(R.id.static_content_container);
        stationsContent = findViewById(R.id.stations_content);
        favoritesContent = findViewById(R.id.favorites_content);
        fragmentContainer = findViewById(R.id.fragment_container);
        stationsList = findViewById(R.id.stations_list);
        settingsList = findViewById(R.id.settings_list);
        stationTabs = findViewById(R.id.station_tabs);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        miniPlayer = findViewById(R.id.mini_player);
        miniPlayerArtwork = findViewById(R.id.mini_player_artwork);

        // A new ArrayList, so this activity's station list is its own and not the one
        // StationCatalog.all() returned.
        stations = new ArrayList<>(StationCatalog.all());
        stationsList.setLayoutManager(new LinearLayoutManager(this));
        // Runs once, after setLayoutManager; the touch helper then stays on stationsList for every
        // adapter later placed there.
        enableReorderDragAndDrop();

        stationTabs.addTab(stationTabs.newTab().setText(R.string.tab_national));
        stationTabs.addTab(stationTabs.newTab().setText(R.string.tab_regions));
        stationTabs.addTab(stationTabs.newTab().setText(R.string.tab_local));
        // The tabs are added as National, Regions, Local (positions 0 to 2). The listener is
        // attached afterwards, so adding the first tab doesn't call it.
        stationTabs.addOnTabSelectedListener(new app.podcast.TabSelectionListener(this, 0));

        SharedPreferences uiPrefs = getSharedPreferences("favorites_prefs", 0);
        // Each favourites tab button gets the same prefs plus its index: 0 stations, 1 subscribed,
        // 2 saved, 3 searches, 4 history.
        findViewById(R.id.fav_tab_stations).setOnClickListener(new FavTabClickListener(uiPrefs, this, 0));
        findViewById(R.id.fav_tab_subscribed).setOnClickListener(new FavTabClickListener(uiPrefs, this, 1));
        findViewById(R.id.fav_tab_saved).setOnClickListener(new FavTabClickListener(uiPrefs, this, 2));
        findViewById(R.id.fav_tab_searches).setOnClickListener(new FavTabClickListener(uiPrefs, this, 3));
        findViewById(R.id.fav_tab_history).setOnClickListener(new FavTabClickListener(uiPrefs, this, 4));
        findViewById(R.id.fav_tab_songs).setOnClickListener(v -> {
            selectFavTab(R.id.fav_tab_songs);
            showFavorites("songs");
        });
        // Registered here; the receiver redraws only while the songs tab is showing.
        g.v_2.h(this, recentSongsReceiver, new android.content.IntentFilter("com.example.bbcradioplayer.action.RECENT_SONGS_CHANGED"));
        // Restores the favourites tab last stored. An id that matches none of the four named tabs,
        // including the default, gives "stations".
        int lastFavTab = uiPrefs.getInt("last_fav_tab_id", R.id.fav_tab_stations);
        favoritesTab = lastFavTab == R.id.fav_tab_subscribed ? "subscribed" : lastFavTab == R.id.fav_tab_saved ? "saved"
                : lastFavTab == R.id.fav_tab_searches ? "searches" : lastFavTab == R.id.fav_tab_history ? "history" : "stations";
        selectFavTab(lastFavTab);

        settingsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SETTINGS_TITLES));
        // Position p sends ActionClickListener3 the code 7 + p, so Theme (position 0) is 7 and
        // About (position 8) is 15; inserting a title shifts every later code.
        settingsList.setOnItemClickListener((parent, view, position, id) -> new app.podcast.ActionClickListener3(this, 7 + position).onClick(view));

        bottomNavigation.setOnItemSelectedListener(item -> {
            // Returns true at once during a programmatic selection, so the section called for
            // isn't shown twice.
            if (suppressNavigationListener || isProgrammaticNavChange) return true;
            int id = item.getItemId();
            // Favourites reopens on the tab last shown; any other item falls through to the
            // station list.
            if (id == R.id.nav_favorites) showFavorites(favoritesTab);
            else if (id == R.id.nav_podcasts) showPodcasts();
            else if (id == R.id.nav_settings) showSettings();
            else showStationList();
            return true;
        });

        // The ActionClickListener3 codes are: stop 0, favourite 1, previous 5, play/pause 6, next
        // 18.
        findViewById(R.id.mini_player_stop).setOnClickListener(new app.podcast.ActionClickListener3(this, 0));
        findViewById(R.id.mini_player_favorite).setOnClickListener(new app.podcast.ActionClickListener3(this, 1));
        findViewById(R.id.mini_player_previous).setOnClickListener(new app.podcast.ActionClickListener3(this, 5));
        findViewById(R.id.mini_player_play_pause).setOnClickListener(new app.podcast.ActionClickListener3(this, 6));
        findViewById(R.id.mini_player_next).setOnClickListener(new app.podcast.ActionClickListener3(this, 18));
        miniPlayer.setOnClickListener(v -> new app.podcast.MainActivityRunnable(this, 5).run());

        // Gives stationsList its first adapter, which refresh and onStationsUpdated assume exists
        // before they notify it.
        updateStations(StationCategory.NATIONAL);
        new app.podcast.MainActivityRunnable(this, 18).run();
        // Handled after the views and adapters exist, since it may switch sections or start
        // activities.
        handleOpenExtras(getIntent());
        updateMiniPlayer();
        scheduleSubscriptionRefresh();
        checkForUpdate();
    }

    /** At launch, a release newer than the installed version is offered, unless the user declined that version. */
    public void checkForUpdate() {
        SharedPreferences prefs = getSharedPreferences("update_prefs", 0);
        String current = new app.analytics.Analytics(this).getAppVersion();
        // The release lookup is a network call, so it runs on its own thread.
        new Thread(() -> {
            app.podcast.GitHubReleaseInfo latest = app.podcast.UpdateCheckTaskKt.fetchLatestRelease();
            // No dialog appears when the lookup gives null, when isNewerVersion says no, or when
            // the version equals the declined one. For example, with 2.1 declined and 2.1 the
            // latest, nothing shows, but a later 2.2 asks again.
            if (latest == null || !DownloadRecorder.isNewerVersion(current, latest.version) || latest.version.equals(prefs.getString("last_declined_version", null))) return;
            runOnUiThread(() -> {
                // The lookup can finish after the activity began closing, so no dialog is built
                // for a finishing activity.
                if (isFinishing()) return;
                new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("Update available")
                        .setMessage("Version " + latest.version + " is available. Download and install now?")
                        .setPositiveButton("Update", new app.podcast.DialogActionListener2(this, latest, prefs, 0))
                        .setNegativeButton("Not now", new DialogActionListener(1, prefs, latest)).show();
            });
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PlaybackState.listener is static; it points at this activity only while it is in the
        // foreground.
        PlaybackState.listener = new MainActivityAction(this, 8);
        // Redraws whatever changed while the activity was paused.
        refresh();
    }

    @Override
    protected void onPause() {
        // Cleared before super, so the static field no longer reaches this activity once it is
        // paused.
        PlaybackState.listener = null;
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one.
        setIntent(intent);
        // Both handlers run: handleOpenExtras for extras and podcast links, handleEpisodeDeepLink
        // for episode links.
        handleOpenExtras(intent);
        handleEpisodeDeepLink(intent);
    }

    /** open_saved_search_id opens that saved search's matches; open_podcast_id (or a shared podcast link, https://radioplayer.example/#/p/<id>?…) and open_episode open the podcast or the episode. */
    void handleOpenExtras(Intent intent) {
        if (intent == null) return;
        // A link fragment such as "/p/42?x=1" is appended to a host so that Uri can parse it; its
        // last path segment, "42", becomes open_podcast_id.
        String fragment = intent.getData() != null ? intent.getData().getEncodedFragment() : null;
        if (fragment != null && fragment.startsWith("/p/")) {
            intent.putExtra("open_podcast_id", Uri.parse("https://radioplayer.example" + fragment).getLastPathSegment());
        }
        // The branches are exclusive and tried in this order, so a saved search id wins over any
        // podcast or episode extra.
        if (intent.getStringExtra("open_saved_search_id") != null) {
            // A new-matches notice: the searches tab shows that search's matches.
            openedSearch = null;
            // Every search is scanned, so if ids repeat the last match wins. An unknown id leaves
            // openedSearch null, so the tab lists all searches.
            for (SavedSearch search : DownloadRecorder.getSavedSearches(this)) {
                if (search.id.equals(intent.getStringExtra("open_saved_search_id"))) openedSearch = search;
            }
            selectFavTab(R.id.fav_tab_searches);
            showFavorites("searches");
        } else if (intent.hasExtra("open_podcast")) {
            // From ScheduleActivity: the programme's podcast, with Back returning to that station's schedule.
            Podcast podcast = intent.getParcelableExtra("open_podcast");
            // Back returns to the schedule only when back_context is exactly "schedule".
            new ShowPodcastRunnable(this, podcast, "schedule".equals(intent.getStringExtra("back_context")),
                    intent.getStringExtra("back_context_station_id"), intent.getStringExtra("back_context_station_title"), false).run();
        } else if (intent.hasExtra("open_episode")) {
            // A new-episode notification: the episode's preview on the player screen.
            Intent preview = new Intent(this, NowPlayingActivity.class);
            preview.putExtra("preview_episode", (Episode) intent.getParcelableExtra("open_episode"));
            preview.putExtra("preview_use_play_ui", true);
            preview.putExtra("preview_podcast_title", intent.getStringExtra("open_podcast_title"));
            preview.putExtra("preview_podcast_image", intent.getStringExtra("open_podcast_image"));
            startActivity(preview);
        } else if (intent.getStringExtra("open_podcast_id") != null) {
            // A new-podcast notification or the player's podcast link: that podcast's detail screen.
            String podcastId = intent.getStringExtra("open_podcast_id");
            // The podcasts section shows at once; the detail follows when the background lookup
            // finds the podcast.
            showPodcasts();
            new Thread(() -> {
                PodcastRepository repository = new PodcastRepository(this);
                // The cache first; a podcast it lacks (as on a fresh install) is looked up in the catalogue.
                for (int attempt = 0; attempt < 2; attempt++) {
                    for (Podcast podcast : attempt == 0 ? repository.getCachedPodcasts() : repository.fetchPodcasts(false)) {
                        if (podcastId.equals(podcast.id)) {
                            runOnUiThread(new ShowPodcastRunnable(this, podcast, false, null, null, false));
                            return;
                        }
                    }
                }
                // Reached only when neither source had the id; MainActivityRunnable code 4 then
                // runs on the UI thread.
                runOnUiThread(new app.podcast.MainActivityRunnable(this, 4));
            }).start();
        }
    }

    // Stations

    /** Shows the stations of one tab. */
    public void updateStations(StationCategory category) {
        currentCategory = category;
        // Filtered afresh on each call, keeping catalogue order; for example, NATIONAL keeps only
        // the national stations.
        ArrayList<MediaItem> list = new ArrayList<>();
        for (RadioStation station : stations) {
            if (station.category == category) list.add(station);
        }
        // A new adapter each time replaces whatever stationsList held, including the favourites
        // adapter.
        stationAdapter = new app.podcast.StationAdapter(this, list, new MainActivityAction(this, 7));
        stationsList.setAdapter(stationAdapter);
    }

    /** The favourite stations' drag to reorder: the adapter shown sits in a reference cell that the drag, remove and undo callbacks share. */
    void enableReorderDragAndDrop() {
        // The cell starts empty. showNonStationTab fills it each time it rebuilds the favourites
        // adapter, so the callbacks always reach the current one.
        favoritesRef = new kotlin.jvm.internal.Ref.ObjectRef();
        favoritesTouchHelper = new ItemTouchHelper(new app.podcast.ReorderCallback(favoritesRef, this));
        favoritesTouchHelper.attachToRecyclerView(stationsList);
    }

    public boolean isFavorite(String stationId) {
        return DownloadRecorder.isFavorite(this, stationId);
    }

    /** Takes the favourite stations in this order and saves it. */
    public void applyFavoritesOrder(ArrayList favorites) {
        // Collects the ids in display order; for example, stations A, C, B give ["A", "C", "B"],
        // which is the order saved.
        ArrayList<String> ids = new ArrayList<>();
        for (Object item : favorites) ids.add(((MediaItem) item).id);
        DownloadRecorder.saveStationOrder(this, ids);
        favoriteBbcIds = new HashSet<>(ids);
        // With no favourites adapter yet, only the saved order changes.
        if (favoritesAdapter == null) return;
        // The identity check matters. When the drag passes the adapter's own list, clear would
        // empty it before addAll copied from it, leaving the list empty.
        if (favoritesAdapter.items != favorites) {
            favoritesAdapter.items.clear();
            favoritesAdapter.items.addAll(favorites);
        }
        favoritesAdapter.notifyDataSetChanged();
    }

    /** A favourite left the list (its removal is saved once the undo snackbar goes). */
    public void onFavouritesChanged() {
        // The mini-player's star is the part of this screen that shows favourite state.
        updateMiniPlayer();
    }

    public void onStationsChanged() {
        onFavouritesChanged();
    }

    /** A station was starred in the favourites list. */
    public void onStationsUpdated() {
        // Notifies whichever adapter stationsList holds, a station tab's or the favourites'.
        stationsList.getAdapter().notifyDataSetChanged();
        updateMiniPlayer();
    }

    public void reloadStations() {
        // Takes a fresh catalogue copy, then shows the same tab again.
        stations = new ArrayList<>(StationCatalog.all());
        updateStations(currentCategory);
    }

    public void reloadFavorites() {
        showFavorites(favoritesTab);
    }

    public void refreshStations() {
        updateStations(currentCategory);
    }

    public void refreshMenu() {
        // Makes the system call onCreateOptionsMenu again.
        invalidateOptionsMenu();
    }

    /** Shows tab 3's stations again (after the favourites changed while it was open). */
    public static void openStations(MainActivity activity) {
        showNonStationTab(activity);
    }

    public void updateStationsList() {
        stationsList.getAdapter().notifyDataSetChanged();
    }

    /** The favourite stations, in their saved order, in the stations list. */
    public static void showNonStationTab(MainActivity activity) {
        // A new ArrayList, so the adapter and the callbacks below share one list of their own.
        ArrayList items = new ArrayList(DownloadRecorder.getFavorites(activity));
        // The adapter, FavoritesOrderTask and FavouriteOrTagCallback receive the same items
        // object, so a change made through one is seen by the others.
        app.podcast.StationListAdapter adapter = new app.podcast.StationListAdapter(activity, items, new MainActivityAction(activity, 9), new MainActivityAction(activity, 10),
                new FavoritesOrderTask(activity, items, 1), new app.podcast.FavouriteOrTagCallback(activity.favoritesRef, activity, items));
        adapter.playLauncher = new app.podcast.PlaybackLauncher(activity.favoritesTouchHelper, activity);
        // Put in the shared cell before the adapter goes on screen, so a drag on the new rows
        // reaches this adapter and not an earlier one.
        activity.favoritesRef.element = adapter;
        activity.favoritesAdapter = adapter;
        activity.stationsList.setAdapter(adapter);
    }

    /** Asks RadioService to play the station and shows it in the mini-player. */
    public void playStation(String stationId) {
        Intent intent = new Intent(this, RadioService.class);
        intent.setAction(ACTION_PLAY_STATION);
        intent.putExtra(EXTRA_STATION_ID, stationId);
        // The service starts with the station id. isPlaying is set here, before the service
        // reports anything, so the mini-player shows the playing state at once.
        startService(intent);
        requestedStationId = stationId;
        PlaybackState.isPlaying = true;
        updateMiniPlayer();
    }

    public void openStation(String stationId) {
        playStation(stationId);
    }

    // Sections and navigation

    void showSection(String section) {
        currentSection = section;
        currentTab = section;
        currentMode = section;
        // Only the podcasts section uses the fragment container; every other section shows the
        // static content instead.
        boolean podcasts = "podcasts".equals(section);
        fragmentContainer.setVisibility(podcasts ? View.VISIBLE : View.GONE);
        staticContentContainer.setVisibility(podcasts ? View.GONE : View.VISIBLE);
        // stationsContent serves both the list and favourites, with the tabs shown only over the
        // list. stationsList is made visible here, and showFavorites hides it again for the
        // non-station tabs.
        stationsContent.setVisibility("list".equals(section) || "favorites".equals(section) ? View.VISIBLE : View.GONE);
        stationTabs.setVisibility("list".equals(section) ? View.VISIBLE : View.GONE);
        stationsList.setVisibility(View.VISIBLE);
        favoritesContent.setVisibility("favorites".equals(section) ? View.VISIBLE : View.GONE);
        settingsList.setVisibility("settings".equals(section) ? View.VISIBLE : View.GONE);
        // Leaving favourites hides the library overlay and cancels a saved-search refresh that is
        // still running.
        if (!"favorites".equals(section)) hideLibraryList();
        // Any episode selection ends on every section change.
        onSectionChanged();
        // Run after currentSection is set, since updateNavigationUi and updateToolbar read the new
        // state.
        updateNavigationUi();
        updateToolbar();
    }

    public void showStationList() {
        showSection("list");
        // Rebuilds the tab adapter, because the favourites view may have replaced it on
        // stationsList.
        updateStations(currentCategory);
    }

    public void showFavorites() {
        showFavorites(favoritesTab);
    }

    /** Shows one favourites tab; the stations tab lists the favourite stations in their order. */
    public void showFavorites(String tab) {
        // Set before showSection, so refresh and reloadFavorites reopen this tab.
        favoritesTab = tab;
        showSection("favorites");
        if ("stations".equals(tab)) {
            showNonStationTab(this);
        } else {
            stationsList.setVisibility(View.GONE);
        }
        RecyclerView podcastList = findViewById(R.id.podcast_list);
        // The subscribed list, its header and the empty-searches notice start hidden on every tab;
        // the code below shows what the tab needs.
        podcastList.setVisibility(View.GONE);
        findViewById(R.id.subscribed_header).setVisibility(View.GONE);
        findViewById(R.id.saved_searches_empty).setVisibility(View.GONE);
        if ("subscribed".equals(tab)) {
            // Built only on the first visit. Later visits reuse the adapter and its swipe helper
            // instead of stacking another helper on the list.
            if (podcastList.getAdapter() == null) {
                podcastList.setLayoutManager(new LinearLayoutManager(this));
                // The selection handler reads the adapter back from the list when a row is tapped.
                PodcastAdapter2 adapter = new PodcastAdapter2(this, podcast -> new PodcastSelectionHandler(this, (PodcastAdapter2) podcastList.getAdapter(), 0).b(podcast), false, 0);
                adapter.listener = new PodcastTagClickHandler(this, adapter, 0);
                adapter.handler = podcast -> {
                    showAddTagDialog((Podcast) podcast, adapter);
                    return Unit.INSTANCE;
                };
                podcastList.setAdapter(adapter);
                new ItemTouchHelper(new SwipeActionCallback(this, podcastList)).attachToRecyclerView(podcastList);
                findViewById(R.id.subscribed_header).setOnClickListener(this::showSubscribedSortMenu);
            }
            // Reloads on every visit to the tab, even when the adapter already existed.
            loadSubscribedPodcasts((PodcastAdapter2) podcastList.getAdapter(), podcastList, findViewById(R.id.subscribed_header));
        }
        if ("saved".equals(tab)) {
            if (savedTabSelection == null) playlistId = null;
            refreshPlaylistView();
        } else if ("searches".equals(tab)) {
            // An opened search keeps its matches through a redraw; otherwise all the saved
            // searches are listed.
            if (openedSearch != null) openSavedSearch(openedSearch);
            else refreshSavedSearches();
        } else if ("history".equals(tab)) {
            showHistory();
        } else if ("songs".equals(tab)) {
            showRecentSongs();
        } else {
            // The stations tab has no library list.
            hideLibraryList();
        }
    }

    /** The library list is shown only over the favourites' saved, searches and history tabs. */
    void hideLibraryList() {
        View list = findViewById(R.id.entries_list);
        // The overlay exists only after libraryList has inflated it, hence the null check.
        if (list != null) list.setVisibility(View.GONE);
        // The saved-search refresh is stopped, because its list is no longer shown.
        if (savedSearchesLoad != null) savedSearchesLoad.cancel(null);
    }

    /** Marks the chosen favourites tab button. */
    public void selectFavTab(int tabId) {
        // When tabId is one of these six, exactly one button ends up selected; any other id clears
        // all six.
        for (int id : new int[]{R.id.fav_tab_stations, R.id.fav_tab_subscribed, R.id.fav_tab_saved, R.id.fav_tab_searches, R.id.fav_tab_history, R.id.fav_tab_songs}) {
            findViewById(id).setSelected(id == tabId);
        }
    }

    public void showSubscribedPodcasts() {
        selectFavTab(R.id.fav_tab_subscribed);
        showFavorites("subscribed");
    }

    public void refreshPodcastLists() {
        // Redraws only while the subscribed tab is on screen; otherwise the next visit reloads it.
        if ("favorites".equals(currentSection) && "subscribed".equals(favoritesTab)) showSubscribedPodcasts();
    }

    public void reloadSettings() {
        if ("settings".equals(currentSection)) showSettings();
    }

    public void reloadPodcasts() {
        if ("podcasts".equals(currentSection)) showPodcasts();
    }

    public void refreshViews() {
        reloadStations();
        refresh();
    }

    public void showSettings() {
        showSection("settings");
    }

    /** The podcasts screen lives in the fragment container. */
    public void showPodcasts() {
        showSection("podcasts");
        // Added only when the container is empty, so returning keeps the existing fragment and any
        // detail on its back stack; commitAllowingStateLoss doesn't throw after the state is
        // saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new app.podcast.PodcastsFragment()).commitAllowingStateLoss();
        }
    }

    public void handleNavigationClick() {
        // Pops the detail only if one was opened and the back stack has an entry; otherwise the
        // station list is shown.
        if (podcastDetailOpen && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            podcastDetailOpen = false;
        } else {
            showStationList();
        }
    }

    @Override
    public void onBackPressed() {
        // From any other section with an empty back stack, Back returns to stations instead of
        // leaving; with a detail on the stack, the default handling pops it.
        if (!"list".equals(currentSection) && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Selected programmatically, so the navigation listener doesn't show the list a second
            // time.
            selectNavItem(R.id.nav_stations);
            showStationList();
        } else {
            super.onBackPressed();
        }
    }

    void selectNavItem(int id) {
        isProgrammaticNavChange = true;
        // The finally block lowers the flag even if setSelectedItemId throws; otherwise the
        // navigation would ignore taps from then on.
        try {
            bottomNavigation.setSelectedItemId(id);
        } finally {
            isProgrammaticNavChange = false;
        }
    }

    /** nav_subscribed is the favourites' subscribed tab. */
    public boolean isNavItemSelected(int id) {
        if (id == R.id.nav_subscribed) return "subscribed".equals(favoritesTab);
        return bottomNavigation.getSelectedItemId() == id;
    }

    public void onSectionChanged() {
        exitSelectionMode();
    }

    public void updateNavigationUi() {
        // Maps the section to its item, with "list" or any unknown section going to stations. It
        // selects the item only when it differs from the one already selected.
        int id = "favorites".equals(currentSection) ? R.id.nav_favorites : "podcasts".equals(currentSection) ? R.id.nav_podcasts
                : "settings".equals(currentSection) ? R.id.nav_settings : R.id.nav_stations;
        if (bottomNavigation.getSelectedItemId() != id) selectNavItem(id);
    }

    public void updateToolbar() {
        X2.M3_2 bar = l();
        if (bar == null) return;
        // The text is the app name when nothing is chosen, else the count, so three chosen
        // episodes give "3 selected". The flag passed next is true while choosing or while a
        // podcast detail is open.
        bar.s(selectedEpisodes.isEmpty() ? getString(R.string.app_name) : selectedEpisodes.size() + " selected");
        bar.o(podcastDetailOpen || !selectedEpisodes.isEmpty());
    }

    /** The options menu: the chosen episodes' actions while choosing, else a manual refresh (not over the podcasts screen, whose detail has its own). */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Rebuilt on each invalidateOptionsMenu, so the items follow selectedEpisodes,
        // currentSection and playlistId at that moment.
        if (!selectedEpisodes.isEmpty()) {
            menu.add(0, R.id.action_download_selected, 0, "Download");
            menu.add(0, R.id.action_delete_selected, 1, "Delete downloads");
            menu.add(0, R.id.action_remove_selected, 2, "Remove");
        } else if (!"podcasts".equals(currentSection)) {
            menu.add(0, R.id.action_refresh, 0, "Refresh");
            // The Saved tab: a new playlist over the playlists, the sort and download menu over an opened one.
            if ("favorites".equals(currentSection) && "saved".equals(favoritesTab)) {
                // Either item sits at order 1, after Refresh; which one appears depends only on
                // whether a playlist is open.
                menu.add(0, playlistId == null ? R.id.action_new_playlist : R.id.action_playlist_menu, 1, playlistId == null ? "New playlist" : "Playlist options");
            }
        }
        return true;
    }

    /** The up arrow ends choosing, or leaves a podcast's details; the rest go to the selection's actions, then to the screen's fragments. */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Home sends code 2 when nothing is chosen and 17 while choosing; Refresh sends code 4.
        if (item.getItemId() == android.R.id.home) new app.podcast.ActionClickListener3(this, selectedEpisodes.isEmpty() ? 2 : 17).onClick(null);
        else if (item.getItemId() == R.id.action_refresh) new app.podcast.ActionClickListener3(this, 4).onClick(null);
        else if (item.getItemId() == R.id.action_new_playlist) showCreatePlaylistDialog();
        else if (item.getItemId() == R.id.action_playlist_menu) showPlaylistMenu(libraryList());
        else return new app.podcast.MainActivityCallback(this, 0).onMenuItemClick(item) || super.onOptionsItemSelected(item);
        return true;
    }

    /** A long press on a playlist's episode starts choosing; while choosing, a tap adds or drops one. */
    boolean toggleSelection(EpisodeEntry entry) {
        // remove returns the old value, so null means the entry wasn't chosen and it is added.
        // Tapping the same entry twice leaves the map as before.
        if (selectedEpisodes.remove(entry.id) == null) selectedEpisodes.put(entry.id, entry);
        // The menu is rebuilt because the first choice adds the selection actions and the last one
        // removes them.
        invalidateOptionsMenu();
        updateToolbar();
        // Always true, so a long press counts as handled.
        return true;
    }

    public void updateHeaderUi() {
        updateToolbar();
    }

    public void applyCurrentMode() {
        showSection(currentMode);
    }

    public void exitSelectionMode() {
        selectedEpisodes.clear();
        invalidateOptionsMenu();
        updateToolbar();
    }

    public void refresh() {
        // Outside favourites, this only notifies stationsList's adapter, which onCreate set before
        // onResume can call here.
        if ("favorites".equals(currentSection)) showFavorites(favoritesTab);
        else stationsList.getAdapter().notifyDataSetChanged();
        updateMiniPlayer();
    }

    public void refreshContent() {
        // The flag is consumed here, so only the first refresh after it was set reloads the
        // catalogue.
        if (manualRefresh) reloadStations();
        manualRefresh = false;
        refresh();
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void showLoading(boolean loading) {
        setLoading(loading);
    }

    // Connectivity

    /** Shows or hides the banner after the connectivity check (MainActivityRunnable) set isOnline. */
    public void onConnectivityChanged() {
        // Reads isOnline as already set; this method never changes it.
        findViewById(R.id.offline_banner).setVisibility(isOnline ? View.GONE : View.VISIBLE);
    }

    // Mini-player

    String miniPlayerStationId() {
        RadioStation playing = PlaybackState.currentStation;
        // The service's current station wins; the requested id covers the time between playStation
        // and the service reporting a station.
        return playing != null ? playing.id : requestedStationId;
    }

    /** Shows the playing (or just requested) station, its artwork and the transport state. */
    public void updateMiniPlayer() {
        String id = miniPlayerStationId();
        // An id that StationCatalog can't find hides the player, just as no id does.
        RadioStation station = id != null ? StationCatalog.findStation(id) : null;
        if (station == null) {
            miniPlayer.setVisibility(View.GONE);
            return;
        }
        miniPlayer.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.mini_player_title)).setText(station.title);
        // The show's artwork when the service has one; a blank placeholder image or none gives the station's badge.
        if (PlaybackState.artworkUrl == null) {
            miniPlayerArtwork.setImageDrawable(app.podcast.ArtworkUtil.createBadge(station.id));
        } else {
            com.bumptech.glide.Glide.with(this).load(app.podcast.ServerUrls.serverUrl(PlaybackState.artworkUrl)).error(app.podcast.ArtworkUtil.createBadge(station.id))
                    .listener(new app.podcast.ArtworkLoadListener(this, station, 0)).into(miniPlayerArtwork);
        }
        // animatePlayPause updates the label even when it skips the animation.
        animatePlayPause(PlaybackState.isPlaying);
        ((ImageButton) findViewById(R.id.mini_player_favorite)).setImageResource(isFavorite(station.id) ? R.drawable.ic_star : R.drawable.ic_star_border);
    }

    /** Playing squares the play/pause button's corners and darkens it; paused rounds it again. */
    void animatePlayPause(boolean playing) {
        MaterialButton button = findViewById(R.id.mini_player_play_pause);
        button.setText(playing ? R.string.action_pause : R.string.action_play);
        // The tag is null only before the first call, so the first call always animates. After
        // that, nothing runs when the selected state already matches.
        if (button.isSelected() == playing && button.getTag() != null) return;
        float density = getResources().getDisplayMetrics().density;
        // Radii are in pixels from dp: at density 2, playing animates from 48 px to 16 px, and
        // pausing from 16 px to 48 px.
        float from = (playing ? 24 : 8) * density, to = (playing ? 8 : 24) * density;
        ValueAnimator corners = ValueAnimator.ofFloat(from, to);
        corners.addUpdateListener(new ButtonAnimatorListener2(button, 0));
        corners.addListener(new ButtonAnimatorListener(this, button, playing, from, to));
        // ofArgb interpolates each colour channel; playing goes from the lighter blue (30, 136,
        // 229) to the darker (13, 71, 161), and pausing goes back.
        ValueAnimator tint = ValueAnimator.ofArgb(playing ? Color.rgb(30, 136, 229) : Color.rgb(13, 71, 161), playing ? Color.rgb(13, 71, 161) : Color.rgb(30, 136, 229));
        tint.addUpdateListener(new ButtonAnimatorListener2(button, 1));
        // Tagged before the animators start, so a call during the 200 ms animation already sees a
        // non-null tag.
        button.setTag(playing);
        corners.setDuration(200).start();
        tint.setDuration(200).start();
    }

    /** True when the loaded artwork is a blank (single-colour) placeholder image. */
    public static boolean isPlaceholderArtwork(MainActivity activity, Bitmap bitmap) {
        // A null or zero-sized bitmap counts as a placeholder, and returning here keeps getPixel
        // from reading out of range.
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) return true;
        // Compares five samples, the four corners and the centre. For 100 × 60 these are (0,0),
        // (99,59), (50,30), (99,0) and (0,59); a 1 × 1 bitmap samples one pixel five times, so it
        // always counts as a placeholder.
        int first = bitmap.getPixel(0, 0);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        return bitmap.getPixel(w - 1, h - 1) == first && bitmap.getPixel(w / 2, h / 2) == first
                && bitmap.getPixel(w - 1, 0) == first && bitmap.getPixel(0, h - 1) == first;
    }

    /** The end state of the play/pause button's animation: its final corner radius, selected while playing. */
    public static void applyButtonState(MaterialButton button, boolean expanded, float startValue, float endValue) {
        // toBuilder copies the current shape, so only the corner sizes change, all set to
        // endValue.
        button.setShapeAppearanceModel(button.getShapeAppearanceModel().toBuilder().setAllCornerSizes(endValue).build());
        button.setSelected(expanded);
    }

    /** The station tab the tab slide lands on (TabSelectionListener through ActionLambda). */
    public void openScreen(StationCategory category) {
        // Only the stations and the adapter change; the section and the navigation stay as they
        // are.
        updateStations(category);
    }

    /** The playlist shown in the library list; null while the playlists themselves are listed. */
    public String playlistId;
    /** Episodes kept out of the shown playlist. */
    public final Set<String> hiddenEpisodeIds = new LinkedHashSet<>();
    public String selectedTag;
    /**
     * The subscribed podcasts as last loaded or sorted. showTag displays a filtered list without
     * replacing this one, so a later sort brings all of them back.
     */
    public List subscribedPodcasts = new ArrayList();
    public Set newEpisodeIds = new LinkedHashSet();
    public BroadcastReceiver downloadReceiver;
    public Long updateDownloadId;
    /**
     * The swipe helper on the library list; showLibrary detaches it before attaching the next one.
     */
    private ItemTouchHelper libraryTouchHelper;

    /** The list the library screens fill, laid over the screen on first use. */
    public RecyclerView libraryList() {
        RecyclerView list = findViewById(R.id.entries_list);
        // Inflated into the activity's content root with attach set to true, so it lies over the
        // screen; the next call finds it by id instead of inflating again.
        if (list == null) {
            getLayoutInflater().inflate(R.layout.library_list, (ViewGroup) findViewById(android.R.id.content), true);
            list = findViewById(R.id.entries_list);
            list.setLayoutManager(new LinearLayoutManager(this));
        }
        return list;
    }

    private void showLibrary(RecyclerView.Adapter adapter, ItemTouchHelper.Callback swipe) {
        RecyclerView list = libraryList();
        // Stops a saved-search refresh that is still running. refreshSavedSearches starts its new
        // one only after this returns, so the new one is not cancelled.
        if (savedSearchesLoad != null) savedSearchesLoad.cancel(null);
        // Attaching null detaches the old helper; without this, two helpers would handle the same
        // swipes.
        if (libraryTouchHelper != null) {
            libraryTouchHelper.attachToRecyclerView(null);
        }
        // A null callback means the new screen has no swipe action.
        libraryTouchHelper = swipe != null ? new ItemTouchHelper(swipe) : null;
        list.setVisibility(View.VISIBLE);
        list.setAdapter(adapter);
        // The menu depends on what the list shows, for example New playlist versus Playlist
        // options.
        invalidateOptionsMenu();
        if (libraryTouchHelper != null) {
            libraryTouchHelper.attachToRecyclerView(list);
        }
    }

    /** A dialog's input with the usual side margins. */
    public FrameLayout wrapDialogView(EditText input) {
        FrameLayout container = new FrameLayout(this);
        // Converts 20 dp to pixels, for example 60 px at density 3; the int cast drops any
        // fraction.
        int margin = (int) (20 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        container.addView(input, params);
        return container;
    }

    public void showLighterSnackbar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static Episode toEpisode(EpisodeEntry entry) {
        // Only these fields pass to Episode; the podcast title goes to RadioService as a separate
        // extra where it is needed.
        return new Episode(entry.id, entry.title, entry.description, entry.audioUrl, entry.imageUrl, entry.pubDate, entry.durationMins, entry.podcastId);
    }

    /** Lists the playlists in their stored order (by id), Saved Episodes among them: tap opens, the row's buttons rename and delete. */
    public void refreshPlaylists() {
        playlistId = null;
        // Non-null marks that the Saved tab has listed the playlists; its value itself isn't read.
        savedTabSelection = 0;
        // The null swipe callback leaves the playlists list without a swipe action;
        // MainActivityAction codes 1 to 3 serve the row's handlers.
        showLibrary(new PodcastAdapter(DownloadRecorder.getPlaylistSummaries(this), new MainActivityAction(this, 1), new MainActivityAction(this, 2), new MainActivityAction(this, 3)), null);
    }

    /** Shows the chosen playlist, or the playlists when none is chosen. */
    public void refreshPlaylistView() {
        if (playlistId != null) {
            showSelectedPlaylist();
        } else {
            refreshPlaylists();
        }
    }

    public void showSelectedPlaylist() {
        // Opening a playlist afresh brings back episodes hidden earlier; refreshPlaylist on its
        // own keeps them hidden.
        hiddenEpisodeIds.clear();
        refreshPlaylist();
    }

    /** Shows the chosen playlist's episodes in its sort order, played ones left out when so set. */
    public void refreshPlaylist() {
        if (playlistId == null) {
            // With no playlist chosen, the playlists are shown instead of an empty list.
            refreshPlaylists();
            return;
        }
        boolean hidePlayed = getSharedPreferences("playback_prefs", 0).getBoolean("hide_played_playlists", false);
        // The order is stored per playlist under "sort_" plus its id, and is "newest_first" when
        // unset.
        String order = getSharedPreferences("playlist_sort_prefs", 0).getString("sort_" + playlistId, "newest_first");
        ArrayList<EpisodeEntry> shown = new ArrayList<>();
        for (EpisodeEntry entry : DownloadRecorder.sortEpisodesForPlaylist(this, playlistId, DownloadRecorder.getPlaylistEpisodes(this, playlistId))) {
            // An entry is kept unless it is hidden, or it is played while hide played is on. With
            // that setting off, only hiddenEpisodeIds removes rows.
            if (!hiddenEpisodeIds.contains(entry.id) && !(hidePlayed && DownloadRecorder.isEpisodePlayed(this, entry.id))) {
                shown.add(entry);
            }
        }
        // A row tap plays the episode through RadioService with the playlist id attached; the
        // second handler opens the episode's preview screen.
        EntryAdapter adapter = new EntryAdapter(shown, (episode, podcastTitle, imageUrl) -> {
            Intent intent = new Intent(this, RadioService.class);
            intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
            intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", (Episode) episode);
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", ((Episode) episode).podcastId);
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", (String) podcastTitle);
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", (String) imageUrl);
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PLAYLIST_ID", playlistId);
            startService(intent);
            return Unit.INSTANCE;
        }, (episode, podcastTitle, imageUrl) -> {
            Intent intent = new Intent(this, NowPlayingActivity.class);
            intent.putExtra("preview_episode", (Episode) episode);
            intent.putExtra("preview_use_play_ui", true);
            intent.putExtra("preview_podcast_title", (String) podcastTitle);
            intent.putExtra("preview_podcast_image", (String) imageUrl);
            startActivity(intent);
            return Unit.INSTANCE;
        });
        // Locked unless the order is "manual" and hide played is off; "title", or "manual" with
        // played episodes hidden, stays locked.
        adapter.locked = !order.equals("manual") || hidePlayed;
        // A long press always toggles the selection.
        adapter.forwarder = new app.podcast.EntryForwarder(entry -> toggleSelection((EpisodeEntry) entry), 1);
        // A tap toggles only while choosing; with nothing chosen, the && stops at false and
        // toggleSelection isn't called.
        adapter.entryHandler = new app.podcast.EntryForwarder(entry -> !selectedEpisodes.isEmpty() && toggleSelection((EpisodeEntry) entry), 1);
        showLibrary(adapter, new SwipeCallback(this, libraryList()));
    }

    /** Redraws the library list that is shown. */
    public void refreshUi() {
        RecyclerView.Adapter adapter = libraryList().getAdapter();
        // The rebuild is chosen by the adapter's type; adapters of any other type are not redrawn.
        if (adapter instanceof EntryAdapter) {
            refreshPlaylist();
        } else if (adapter instanceof HistoryAdapter) {
            showHistory();
        }
    }

    /** The listening history, newest first; a tap plays an entry, a tap on its image opens it, a swipe removes it, with Undo. */
    public void showHistory() {
        RecyclerView list = libraryList();
        // The history is loaded afresh on each call, so a redraw picks up new entries.
        showLibrary(new HistoryAdapter(IndexedPodcastStore.loadHistory(this), new app.podcast.PlaybackLambda(0, this), new app.podcast.PlaybackLambda(1, this)), new SwipeCallback(list, this));
    }

    /** The songs heard on the stations, newest first; a tap looks the song up on music services. */
    public void showRecentSongs() {
        // No swipe callback, so songs can't be swiped away here.
        showLibrary(new app.podcast.EpisodeAdapter(this, DownloadRecorder.getRecentSongs(this), new MainActivityAction(this, 13)), null);
    }

    /** RadioService recorded a song: the songs tab, if shown, lists it. */
    private final BroadcastReceiver recentSongsReceiver = new BroadcastReceiver() {
        // Field initialisers run when the activity is constructed, so this receiver already exists
        // when onCreate registers it.
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            // Checked on arrival; songs recorded while another tab shows appear when the songs tab
            // opens, since showRecentSongs reads them again.
            if ("favorites".equals(currentSection) && "songs".equals(favoritesTab)) showRecentSongs();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered. downloadReceiver is set elsewhere and
        // unregistered only when present.
        unregisterReceiver(recentSongsReceiver);
        if (downloadReceiver != null) unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /** The saved searches: open, notify toggle, edit, delete; listed again once their latest match dates are refreshed. */
    public void refreshSavedSearches() {
        // The list shows at once from the stored searches; MainActivityAction codes 4, 5, 6 and
        // ActionCallback 0 handle the row's actions.
        showLibrary(new SavedSearchAdapter(DownloadRecorder.getSavedSearches(this), new MainActivityAction(this, 4), new ActionCallback(0, this), new MainActivityAction(this, 5), new MainActivityAction(this, 6)), null);
        // Assigned after showLibrary, which cancels the previous job; in the other order this new
        // job would be cancelled at once. The job gets the library list and the empty notice.
        savedSearchesLoad = N4.x_2.q(androidx.lifecycle.N_2.f(this), null, (scope, continuation) -> MainListLoadContinuationKt.MainListLoadContinuation(this, libraryList(), findViewById(R.id.saved_searches_empty), (Continuation) continuation), 3);
    }

    /** The saved searches' date refresh; another library list cancels it. */
    private kotlinx.coroutines.Job savedSearchesLoad;

    /** The saved search whose matches the searches tab shows (until the tab is tapped), so a refresh keeps them. */
    public SavedSearch openedSearch;

    /** Shows the episodes of the index that match a saved search, newest first. */
    public void openSavedSearch(SavedSearch search) {
        // Set first, so a later showFavorites("searches") reopens these matches.
        openedSearch = search;
        ArrayList<EpisodeEntry> matches = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (EpisodeFts match : EpisodeDatabase.getInstance(this).search(100, search.query, true)) {
            // Index matches carry no audio, image or duration, so those are empty or 0, and a null
            // pubDate becomes "".
            matches.add(new EpisodeEntry(match.episodeId, match.title, match.description, "", "", match.pubDate == null ? "" : match.pubDate, 0, match.podcastId, "", 0L));
            ids.add(match.episodeId);
        }
        // Records the shown ids under this search's name once the query has run.
        DownloadRecorder.saveSeenEpisodes(this, search.name, ids, null);
        // Cleared so that the menu and refreshPlaylist don't treat a playlist as open.
        playlistId = null;
        showLibrary(new EntryAdapter(matches, (episode, podcastTitle, imageUrl) -> {
            Intent intent = new Intent(this, RadioService.class);
            intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
            intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", (Episode) episode);
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", ((Episode) episode).podcastId);
            // Started without playlist, title or image extras, unlike a playlist row.
            startService(intent);
            return Unit.INSTANCE;
        }, (episode, podcastTitle, imageUrl) -> Unit.INSTANCE), null);
    }

    /** Re-sorts the subscribed podcasts; the "tags" order lists the tags instead. */
    public void applySortOrder(String order) {
        // The "tags" order shows the tag list in the library overlay instead of re-sorting.
        if (order.equals("tags")) {
            showSubscriptionsByTag(order);
            return;
        }
        // Hides the overlay so the re-sorted podcast list underneath is visible.
        libraryList().setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.podcast_list);
        // subscribedRepository is set whenever this adapter exists, since showFavorites calls
        // loadSubscribedPodcasts right after creating it.
        if (list != null && list.getAdapter() instanceof PodcastAdapter2) {
            // The times the list was loaded with: the date bounds, else the episodes its repository holds.
            Map<String, Long> updates = subscribedRepository.getCachedUpdateTimes(subscribedPodcasts);
            // putAll overwrites, so a podcast in both maps sorts by its latest date, and one only
            // in the first map sorts by its update time.
            updates.putAll(subscribedRepository.getCachedLatestDates(subscribedPodcasts));
            List sorted = DownloadRecorder.sortByUpdate(this, subscribedPodcasts, updates);
            // Stored back, so later tag filters and sorts start from this order.
            subscribedPodcasts = sorted;
            ((PodcastAdapter2) list.getAdapter()).updatePodcasts(sorted);
        }
    }

    /** Lists the tags of the subscribed podcasts: tap opens a tag, its button plays it. */
    public void showSubscriptionsByTag(String order) {
        // A new list of the tags used across all the subscribed podcasts.
        ArrayList tags = new ArrayList(DownloadRecorder.getTagsForPodcasts(this, subscribedPodcasts));
        showLibrary(new TagListAdapter(tags, tag -> {
            playTag((String) tag);
            return Unit.INSTANCE;
        }, tag -> new MainActivityAction(this, 0).b(tag), tag -> {
            // Only the Delete button removes the tag; Cancel just closes the dialog.
            new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("Delete tag \"" + tag + "\"?")
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Delete", (dialog, which) -> deleteTag((String) tag)).show();
            return Unit.INSTANCE;
        }), null);
    }

    /** A subscribed podcast's long click: the tag typed (existing tags suggested) is added, then the list re-sorted. */
    public void showAddTagDialog(Podcast podcast, PodcastAdapter2 adapter) {
        AutoCompleteTextView input = new AutoCompleteTextView(this);
        input.setSingleLine();
        // The suggestions are the tags the subscribed podcasts already carry.
        input.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(DownloadRecorder.getTagsForPodcasts(this, subscribedPodcasts))));
        // The Add button gets a null listener here; DialogShowListener receives the dialog, the
        // input and TagAdded once the dialog shows.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("Add tag").setView(wrapDialogView(input))
                .setNegativeButton("Cancel", null).setPositiveButton("Add", null).create();
        dialog.setOnShowListener(new DialogShowListener(new TagAdded(adapter, podcast, input), input, this, dialog, podcast));
        dialog.show();
    }

    /** After the tag dialog's add: the row listener (PodcastTagClickHandler) gets the podcast and tag. */
    static final class TagAdded extends Lambda implements E4.a_2 {
        final PodcastAdapter2 adapter;
        final Podcast podcast;
        final EditText input;

        TagAdded(PodcastAdapter2 adapter, Podcast podcast, EditText input) {
            // Arity 0: the lambda takes no arguments and reads the input when invoked.
            super(0);
            this.adapter = adapter;
            this.podcast = podcast;
            this.input = input;
        }

        @Override
        public Object c() {
            // The listener must be a two-argument function or the cast throws. The text is
            // trimmed, so "  news " is passed as "news".
            return ((kotlin.jvm.functions.Function2) adapter.listener).invoke(podcast, input.getText().toString().trim());
        }
    }

    /** Takes the tag off every podcast, then lists the tags again. */
    public void deleteTag(String tag) {
        LinkedHashMap<String, Set<String>> tagMap = DownloadRecorder.getPodcastTagMap(this);
        // Removes the tag from each podcast's set; a podcast left with no tags keeps an empty set
        // in the map.
        for (Set<String> podcastTags : tagMap.values()) {
            podcastTags.remove(tag);
        }
        // Saved before the tag list is rebuilt, so the rebuilt list no longer shows the tag.
        DownloadRecorder.saveTagMap(this, tagMap);
        showSubscriptionsByTag("tags");
    }

    /** Shows the subscribed podcasts that carry the tag. */
    public void showTag(String tag) {
        // Filters the full subscribed list; subscribedPodcasts itself stays unchanged.
        ArrayList filtered = DownloadRecorder.filterByTag(this, tag, subscribedPodcasts);
        libraryList().setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.podcast_list);
        if (list != null && list.getAdapter() instanceof PodcastAdapter2) {
            ((PodcastAdapter2) list.getAdapter()).updatePodcasts(filtered);
        }
    }

    /** Plays the newest episode among the podcasts that carry the tag. */
    public void playTag(String tag) {
        // Filtered on the UI thread; the background thread only reads this list.
        ArrayList tagged = DownloadRecorder.filterByTag(this, tag, subscribedPodcasts);
        new Thread(() -> {
            Episode newest = null;
            try {
                // runBlocking holds this background thread, not the UI thread, until the episodes
                // grouped by podcast arrive.
                Map byPodcast = (Map) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> TagEpisodesLoaderKt.tagEpisodesLoader(new PodcastRepository(this), tagged, (Continuation) continuation));
                for (Object episodes : byPodcast.values()) {
                    for (Object item : (List) episodes) {
                        Episode episode = (Episode) item;
                        // Strictly greater keeps the first one seen on a tie; for example, dates
                        // 100, 300, 300 pick the first 300.
                        if (newest == null || episode.getPubDateMs() > newest.getPubDateMs()) {
                            newest = episode;
                        }
                    }
                }
            } catch (Exception e) {
                // On failure, only the warning is logged; newest keeps whatever was found before
                // the exception.
                Log.w("MainActivity", "Tag episodes failed: " + e.getMessage());
            }
            // With no episode found, nothing is started.
            if (newest != null) {
                Intent intent = new Intent(this, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
                intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", newest);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", newest.podcastId);
                startService(intent);
            }
        }).start();
    }

    /** Shares a podcast: a short link to it, made off the UI thread behind a progress dialog. */
    public void sharePodcast(Podcast podcast) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Generating sharing link...");
        // Not cancelable, so the user waits for the link task, which gets the main-thread Handler
        // and this dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new PodcastUpdateTask(podcast.podcastDescription, podcast, new Handler(Looper.getMainLooper()), progressDialog, this, podcast.title, 4)).start();
    }

    /** Opens an episode share link (https://player.example/#/e/<id>?title=…); false when the intent holds none. */
    public boolean handleEpisodeDeepLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String fragment = data != null ? data.getEncodedFragment() : null;
        // Only fragments starting with "/e/" are episode links; anything else returns false and
        // leaves the intent untouched.
        if (fragment == null || !fragment.startsWith("/e/")) {
            return false;
        }
        // The fragment is placed after a host so Uri parses its path and query; for example,
        // "/e/77?title=News" gives last segment "77" and title "News".
        Uri link = Uri.parse("https://player.example" + fragment);
        int durationMins = 0;
        try {
            // A missing duration gives "", and parseInt throws on "" or a non-number; either way
            // the duration stays 0.
            durationMins = Integer.parseInt(linkValue(link, "duration"));
        } catch (NumberFormatException ignored) {
        }
        // The task runs on its own thread and receives every field, with missing ones as "".
        new Thread(new EpisodeDeepLinkTask(linkValue(link, "podcast"), linkValue(link, "podcastId"), linkValue(link, "img"), linkValue(link, "title"),
                linkValue(link, "desc"), linkValue(link, "audio"), linkValue(link, "date"), durationMins, this, link.getLastPathSegment())).start();
        return true;
    }

    private static String linkValue(Uri link, String key) {
        // A missing key gives "" rather than null, so the task never receives a null string.
        String value = link.getQueryParameter(key);
        return value != null ? value : "";
    }

    /** The playlist's menu: sort orders (2 to 5), hide played (6), download all (7), delete downloads (8). */
    public void showPlaylistMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        String[] titles = {"Newest first", "Oldest first", "Title", "Manual order", "Hide played", "Download all", "Delete downloads"};
        for (int i = 0; i < titles.length; i++) {
            // Each item's id is its index plus 2; for example, index 4, "Hide played", gets id 6,
            // the one findItem(6) marks.
            menu.getMenu().add(0, i + 2, i, titles[i]);
        }
        // The check mark follows the stored hide-played setting each time the menu opens.
        menu.getMenu().findItem(6).setCheckable(true).setChecked(getSharedPreferences("playback_prefs", 0).getBoolean("hide_played_playlists", false));
        menu.setOnMenuItemClickListener(new PlaylistMenuListener(this, 0));
        menu.show();
    }

    /** The subscribed podcasts' sort menu (items 1 to 5). */
    public void showSubscribedSortMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        String[] titles = {"Recently updated", "Least recently updated", "Alphabetical", "Manual order", "Tags"};
        for (int i = 0; i < titles.length; i++) {
            // Each item's id is its index plus 1, so "Recently updated" is 1 and "Tags" is 5. The
            // listener runs with mode 1, while the playlist menu uses mode 0.
            menu.getMenu().add(0, i + 1, i, titles[i]);
        }
        menu.setOnMenuItemClickListener(new PlaylistMenuListener(this, 1));
        menu.show();
    }

    /** Asks for a name and makes a playlist of it. */
    public void showCreatePlaylistDialog() {
        EditText input = new EditText(this);
        // Single line, so the name can't hold a line break.
        input.setSingleLine();
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("New playlist").setView(wrapDialogView(input))
                .setNegativeButton("Cancel", null).setPositiveButton("Create", new DialogActionListener(this, input, 0)).show();
    }

    /** The repository the subscribed podcasts were last loaded with (applySortOrder reads their update times). */
    private PodcastRepository subscribedRepository;

    /** Loads the subscribed podcasts into the list (cached pass, then fresh), with new-episode badges. */
    public void loadSubscribedPodcasts(PodcastAdapter2 adapter, RecyclerView list, View header) {
        // A missing key gives a new empty set, so both threads start with no ids instead of null.
        Set subscribedIds = getSharedPreferences("podcast_subscriptions", 0).getStringSet("subscribed_ids", new LinkedHashSet<>());
        subscribedRepository = new PodcastRepository(this);
        // Each thread gets its own copy, since the set getStringSet returns must not be modified;
        // the repository is kept for applySortOrder.
        new Thread(new PodcastUpdateTask(this, adapter, subscribedRepository, new LinkedHashSet<>(subscribedIds), list, header, 0)).start();
        new Thread(new RefreshRunnable(this, new LinkedHashSet<>(subscribedIds), 0)).start();
    }

    /** Finishes the episode downloads left pending when the app last stopped. */
    public void recoverPendingDownloads() {
        // Started with Dispatchers.getIO(), so the recovery runs on the IO dispatcher rather than
        // the main thread.
        N4.x_2.q(N4.x_2.a(Dispatchers.getIO()), null, new PendingDownloadRecovery(this, null), 3);
    }

    /** Plays an entry of a list (a playlist, or the saved episodes) in that list's context. */
    public void openEntry(String listId, EpisodeEntry entry) {
        Intent intent = new Intent(this, RadioService.class);
        intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
        intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", toEpisode(entry));
        intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", entry.podcastId);
        intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", entry.podcastTitle);
        intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", entry.imageUrl);
        // The list id travels with the episode, so playback continues in that list's context.
        intent.putExtra("com.example.bbcradioplayer.EXTRA_PLAYLIST_ID", listId);
        startService(intent);
    }

    /** Redraws the episodes shown after downloads or playlist entries changed. */
    public void refreshEpisodes() {
        refreshUi();
    }

    /** Downloads the chosen episodes (the selection menu's download action). */
    public void downloadEpisodes(ArrayList entries) {
        for (Object item : entries) {
            EpisodeEntry entry = (EpisodeEntry) item;
            // Each entry becomes an Episode through toEpisode, with its podcast title passed
            // separately because toEpisode leaves it out.
            DownloadRecorder.downloadEpisode(this, toEpisode(entry), entry.podcastTitle, false, false);
        }
    }

    /** A podcast tapped in the search results: subscribes or unsubscribes, then runs the search again. */
    public static void handlePodcastAction(MainActivity activity, Podcast podcast, PodcastTaskLambda onChanged) {
        app.podcast.PodcastSubscriptions.INSTANCE.toggleSubscription(activity, podcast.id);
        // Runs after the toggle, so the repeated search sees the new subscription state.
        onChanged.c();
    }

    /** Opens a podcast's detail screen over the fragment container; onClosed runs once it is gone (back), so the list can show changes made there. */
    public static void openPodcastDetails(MainActivity activity, Podcast podcast, kotlin.jvm.functions.Function0 onClosed) {
        // Created by class name through the fragment factory, so the fragment needs a no-argument
        // constructor and gets the podcast through its arguments.
        androidx.fragment.app.Fragment detail = activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), "app.podcast.PodcastDetailFragment");
        Bundle args = new Bundle();
        args.putParcelable("podcast", podcast);
        detail.setArguments(args);
        // When the fragment is destroyed, the flag drops, the toolbar updates and onClosed runs.
        detail.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (source, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                activity.podcastDetailOpen = false;
                activity.updateToolbar();
                onClosed.invoke();
            }
        });
        // Set before the commit, so the toolbar shows the detail state at once.
        activity.podcastDetailOpen = true;
        activity.updateToolbar();
        // Replaces the podcasts fragment and records the change on the back stack as
        // "podcast_detail", so Back or handleNavigationClick pops it.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detail, "podcast_detail").addToBackStack("podcast_detail").commit();
    }

    /** At start: a launch from an episode share link opens that episode, and downloads left pending finish. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so an episode link on the launch intent opens over a screen already
        // built; onNewIntent handles later links.
        handleEpisodeDeepLink(getIntent());
        recoverPendingDownloads();
    }

    /** Sets the subscription-refresh alarm when none is pending, so each start doesn't push it back. */
    void scheduleSubscriptionRefresh() {
        Intent refresh = new Intent("com.example.bbcradioplayer.ACTION_REFRESH_SUBSCRIPTIONS").setPackage(getPackageName());
        // FLAG_NO_CREATE returns null instead of creating, so null means no matching broadcast is
        // pending. A match needs the same request code 242, action and package; extras don't
        // count.
        if (android.app.PendingIntent.getBroadcast(this, 242, refresh, android.app.PendingIntent.FLAG_NO_CREATE | android.app.PendingIntent.FLAG_IMMUTABLE) == null) {
            DownloadRecorder.scheduleSubscriptionRefresh(this);
        }
    }
}
