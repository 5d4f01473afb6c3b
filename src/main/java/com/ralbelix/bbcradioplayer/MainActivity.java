package com.ralbelix.bbcradioplayer;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.podcast.ActionCallback;
import app.podcast.DialogActionListener;
import app.podcast.PendingDownloadRecovery;
import app.podcast.PlaylistMenuListener;
import app.podcast.RefreshRunnable;
import app.podcast.SwipeActionCallback;
import app.podcast.DownloadRecorder;
import app.podcast.EntryAdapter;
import app.podcast.EpisodeDeepLinkTask;
import app.podcast.Episode;
import app.podcast.EpisodeEntry;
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

    public static Episode toEpisode(EpisodeEntry entry) {
        return new Episode(entry.id, entry.title, entry.description, entry.audioUrl, entry.imageUrl, entry.pubDate, entry.durationMins, entry.podcastId);
    }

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

    /** Lists the playlists, Saved Episodes first: tap opens, the row's buttons rename and delete. */
    public void refreshPlaylists() {
        playlistId = null;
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
        hiddenEpisodeIds.clear();
        refreshPlaylist();
    }

    /** Shows the chosen playlist's episodes in its sort order, played ones left out when so set. */
    public void refreshPlaylist() {
        if (playlistId == null) {
            refreshPlaylists();
            return;
        }
        boolean hidePlayed = getSharedPreferences("playback_prefs", 0).getBoolean("hide_played_playlists", false);
        String order = getSharedPreferences("playlist_sort_prefs", 0).getString("sort_" + playlistId, "newest_first");
        ArrayList<EpisodeEntry> shown = new ArrayList<>();
        for (EpisodeEntry entry : DownloadRecorder.sortEpisodesForPlaylist(this, playlistId, DownloadRecorder.getPlaylistEpisodes(this, playlistId))) {
            if (!hiddenEpisodeIds.contains(entry.id) && !(hidePlayed && DownloadRecorder.isEpisodePlayed(this, entry.id))) {
                shown.add(entry);
            }
        }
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
        adapter.locked = !order.equals("manual") || hidePlayed;
        showLibrary(adapter, new SwipeCallback(this, libraryList()));
    }

    /** Redraws the library list that is shown. */
    public void refreshUi() {
        RecyclerView.Adapter adapter = libraryList().getAdapter();
        if (adapter instanceof EntryAdapter) {
            refreshPlaylist();
        } else if (adapter instanceof HistoryAdapter) {
            showHistory();
        }
    }

    /** The listening history, newest first; a swipe removes an entry, with Undo. */
    public void showHistory() {
        RecyclerView list = libraryList();
        showLibrary(new HistoryAdapter(IndexedPodcastStore.loadHistory(this)), new SwipeCallback(list, this));
    }

    /** The saved searches: open, notify toggle, edit, delete. */
    public void refreshSavedSearches() {
        showLibrary(new SavedSearchAdapter(DownloadRecorder.getSavedSearches(this), new MainActivityAction(this, 4), new ActionCallback(0, this), new MainActivityAction(this, 5), new MainActivityAction(this, 6)), null);
    }

    /** Shows the episodes of the index that match a saved search, newest first. */
    public void openSavedSearch(SavedSearch search) {
        ArrayList<EpisodeEntry> matches = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        for (EpisodeFts match : EpisodeDatabase.getInstance(this).search(100, search.query, true)) {
            matches.add(new EpisodeEntry(match.episodeId, match.title, match.description, "", "", match.pubDate == null ? "" : match.pubDate, 0, match.podcastId, "", 0L));
            ids.add(match.episodeId);
        }
        DownloadRecorder.saveSeenEpisodes(this, search.name, ids, null);
        playlistId = null;
        showLibrary(new EntryAdapter(matches, (episode, podcastTitle, imageUrl) -> {
            Intent intent = new Intent(this, RadioService.class);
            intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
            intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", (Episode) episode);
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", ((Episode) episode).podcastId);
            startService(intent);
            return Unit.INSTANCE;
        }, (episode, podcastTitle, imageUrl) -> Unit.INSTANCE), null);
    }

    /** Re-sorts the subscribed podcasts; the "tags" order lists the tags instead. */
    public void applySortOrder(String order) {
        if (order.equals("tags")) {
            showSubscriptionsByTag(order);
            return;
        }
        libraryList().setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.podcast_list);
        if (list != null && list.getAdapter() instanceof PodcastAdapter2) {
            List sorted = DownloadRecorder.sortByUpdate(this, subscribedPodcasts, new PodcastRepository(this).getCachedUpdateTimes(subscribedPodcasts));
            subscribedPodcasts = sorted;
            ((PodcastAdapter2) list.getAdapter()).updatePodcasts(sorted);
        }
    }

    /** Lists the tags of the subscribed podcasts: tap opens a tag, its button plays it. */
    public void showSubscriptionsByTag(String order) {
        ArrayList tags = new ArrayList(DownloadRecorder.getTagsForPodcasts(this, subscribedPodcasts));
        showLibrary(new TagListAdapter(tags, tag -> {
            playTag((String) tag);
            return Unit.INSTANCE;
        }, tag -> new MainActivityAction(this, 0).b(tag), tag -> {
            new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("Delete tag \"" + tag + "\"?")
                    .setNegativeButton("Cancel", null)
                    .setPositiveButton("Delete", (dialog, which) -> deleteTag((String) tag)).show();
            return Unit.INSTANCE;
        }), null);
    }

    /** Takes the tag off every podcast, then lists the tags again. */
    public void deleteTag(String tag) {
        LinkedHashMap<String, Set<String>> tagMap = DownloadRecorder.getPodcastTagMap(this);
        for (Set<String> podcastTags : tagMap.values()) {
            podcastTags.remove(tag);
        }
        DownloadRecorder.saveTagMap(this, tagMap);
        showSubscriptionsByTag("tags");
    }

    /** Shows the subscribed podcasts that carry the tag. */
    public void showTag(String tag) {
        ArrayList filtered = DownloadRecorder.filterByTag(this, tag, subscribedPodcasts);
        libraryList().setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.podcast_list);
        if (list != null && list.getAdapter() instanceof PodcastAdapter2) {
            ((PodcastAdapter2) list.getAdapter()).updatePodcasts(filtered);
        }
    }

    /** Plays the newest episode among the podcasts that carry the tag. */
    public void playTag(String tag) {
        ArrayList tagged = DownloadRecorder.filterByTag(this, tag, subscribedPodcasts);
        new Thread(() -> {
            Episode newest = null;
            try {
                Map byPodcast = (Map) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> TagEpisodesLoaderKt.tagEpisodesLoader(new PodcastRepository(this), tagged, (Continuation) continuation));
                for (Object episodes : byPodcast.values()) {
                    for (Object item : (List) episodes) {
                        Episode episode = (Episode) item;
                        if (newest == null || episode.getPubDateMs() > newest.getPubDateMs()) {
                            newest = episode;
                        }
                    }
                }
            } catch (Exception e) {
                Log.w("MainActivity", "Tag episodes failed: " + e.getMessage());
            }
            if (newest != null) {
                Intent intent = new Intent(this, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
                intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", newest);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", newest.podcastId);
                startService(intent);
            }
        }).start();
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

    /** Shares a podcast: a short link to it, made off the UI thread behind a progress dialog. */
    public void sharePodcast(Podcast podcast) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Generating sharing link...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new PodcastUpdateTask(podcast.podcastDescription, podcast, new Handler(Looper.getMainLooper()), progressDialog, this, podcast.title, 4)).start();
    }

    /** Opens an episode share link (https://player.example/#/e/<id>?title=…); false when the intent holds none. */
    public boolean handleEpisodeDeepLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String fragment = data != null ? data.getFragment() : null;
        if (fragment == null || !fragment.startsWith("/e/")) {
            return false;
        }
        Uri link = Uri.parse("https://player.example" + fragment);
        int durationMins = 0;
        try {
            durationMins = Integer.parseInt(linkValue(link, "duration"));
        } catch (NumberFormatException ignored) {
        }
        new Thread(new EpisodeDeepLinkTask(linkValue(link, "podcast"), linkValue(link, "podcastId"), linkValue(link, "img"), linkValue(link, "title"),
                linkValue(link, "desc"), linkValue(link, "audio"), linkValue(link, "date"), durationMins, this, link.getLastPathSegment())).start();
        return true;
    }

    private static String linkValue(Uri link, String key) {
        String value = link.getQueryParameter(key);
        return value != null ? value : "";
    }

    /** The playlist's menu: sort orders (2 to 5), hide played (6), download all (7), delete downloads (8). */
    public void showPlaylistMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        String[] titles = {"Newest first", "Oldest first", "Title", "Manual order", "Hide played", "Download all", "Delete downloads"};
        for (int i = 0; i < titles.length; i++) {
            menu.getMenu().add(0, i + 2, i, titles[i]);
        }
        menu.getMenu().findItem(6).setCheckable(true).setChecked(getSharedPreferences("playback_prefs", 0).getBoolean("hide_played_playlists", false));
        menu.setOnMenuItemClickListener(new PlaylistMenuListener(this, 0));
        menu.show();
    }

    /** The subscribed podcasts' sort menu (items 1 to 5). */
    public void showSubscribedSortMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        String[] titles = {"Recently updated", "Least recently updated", "Alphabetical", "Manual order", "Tags"};
        for (int i = 0; i < titles.length; i++) {
            menu.getMenu().add(0, i + 1, i, titles[i]);
        }
        menu.setOnMenuItemClickListener(new PlaylistMenuListener(this, 1));
        menu.show();
    }

    /** Asks for a name and makes a playlist of it. */
    public void showCreatePlaylistDialog() {
        EditText input = new EditText(this);
        input.setSingleLine();
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("New playlist").setView(wrapDialogView(input))
                .setNegativeButton("Cancel", null).setPositiveButton("Create", new DialogActionListener(this, input, 0)).show();
    }

    /** Loads the subscribed podcasts into the list (cached pass, then fresh), with new-episode badges. */
    public void loadSubscribedPodcasts(PodcastAdapter2 adapter, RecyclerView list, View header) {
        Set subscribedIds = getSharedPreferences("podcast_subscriptions", 0).getStringSet("subscribed_ids", new LinkedHashSet<>());
        new Thread(new PodcastUpdateTask(this, adapter, new PodcastRepository(this), new LinkedHashSet<>(subscribedIds), list, header, 0)).start();
        new Thread(new RefreshRunnable(this, new LinkedHashSet<>(subscribedIds), 0)).start();
        new ItemTouchHelper(new SwipeActionCallback(this, list)).attachToRecyclerView(list);
    }

    /** Finishes the episode downloads left pending when the app last stopped. */
    public void recoverPendingDownloads() {
        N4.x_2.q(N4.x_2.a(N4.F_2.b), null, new PendingDownloadRecovery(this, null), 3);
    }
}
