package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.DialogActionListener;
import app.podcast.DownloadRecorder;
import app.podcast.EntryAdapter;
import app.podcast.Episode;
import app.podcast.EpisodeEntry;
import app.podcast.HistoryEntry;
import app.podcast.IndexedPodcastStore;
import app.podcast.PlaylistMenuListener;
import app.podcast.Podcast;
import app.podcast.PodcastRepository;
import app.podcast.SavedSearch;
import app.podcast.SwipeCallback;
import app.search.EpisodeDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The library's jobs, each started from MainActivity as the program starts them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private static Episode episode(String id, String date) {
        return new Episode(id, "Episode " + id, "About " + id, "http://podcasts.example/audio/" + id + ".wav", "", date, 1, "p0aa11bb");
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView laidOut(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.entries_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static ArrayList<String> shownIds(RecyclerView list) {
        ArrayList<String> ids = new ArrayList<>();
        for (EpisodeEntry entry : ((EntryAdapter) list.getAdapter()).items) {
            ids.add(entry.id);
        }
        return ids;
    }

    private static String makePlaylist(MainActivity activity, String... episodeIds) {
        EditText name = new EditText(activity);
        name.setText("Road trip");
        new DialogActionListener(activity, name, 0).onClick(null, -1);
        String id = activity.playlistId;
        int day = 10;
        for (String episodeId : episodeIds) {
            DownloadRecorder.addToPlaylist(activity, id, episode(episodeId, "Mon, " + day-- + " Nov 2025 08:00:00 GMT"), "Deep Sea Stories");
        }
        activity.refreshPlaylistView();
        return id;
    }

    @Test
    public void playlistIsMadeFilledReorderedAndKeptAfterARestart() {
        MainActivity activity = start();
        String id = makePlaylist(activity, "ep1", "ep2");
        new PlaylistMenuListener(activity, 0).onMenuItemClick(new RoboMenuItem(5));
        RecyclerView list = laidOut(activity);
        assertEquals(Arrays.asList("ep1", "ep2"), shownIds(list));
        new SwipeCallback(activity, list).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));

        MainActivity restarted = start();
        restarted.playlistId = id;
        restarted.refreshPlaylistView();
        assertEquals(Arrays.asList("ep2", "ep1"), shownIds(restarted.findViewById(R.id.entries_list)));
    }

    @Test
    public void downloadedEpisodeIsOnDiskAndDeletingRemovesIt() throws Exception {
        MainActivity activity = start();
        makePlaylist(activity, "ep1");
        new PlaylistMenuListener(activity, 0).onMenuItemClick(new RoboMenuItem(7));
        for (int i = 0; i < 100 && !DownloadRecorder.isDownloaded(activity, "ep1"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(DownloadRecorder.isDownloaded(activity, "ep1"));
        File file = DownloadRecorder.findLocalEpisodeFile(activity, episode("ep1", ""));
        assertNotNull(file);
        assertTrue(file.length() > 0);

        new PlaylistMenuListener(activity, 0).onMenuItemClick(new RoboMenuItem(8));
        assertFalse(file.exists());
        assertFalse(DownloadRecorder.isDownloaded(activity, "ep1"));
    }

    @Test
    public void historyListsAPlayedEpisodeAndUndoBringsBackARemovedOne() {
        MainActivity activity = start();
        IndexedPodcastStore.addToHistory(activity, new HistoryEntry("ep1", "Whales at midnight", "", "", "", "", 1, "p0aa11bb", "Deep Sea Stories", 1000L));
        activity.showHistory();
        RecyclerView list = laidOut(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Whales at midnight", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title)).getText().toString());

        new SwipeCallback(list, activity).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(0, list.getAdapter().getItemCount());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ep1", IndexedPodcastStore.loadHistory(activity).get(0).id);
    }

    @Test
    public void savedSearchReopensItsResults() {
        MainActivity activity = start();
        EpisodeDatabase.getInstance(activity).indexEpisodes(Collections.singletonList(new Episode("ep9", "Whales singing at midnight", "Recordings from the deep", "", "", "Mon, 10 Nov 2025 08:00:00 GMT", 1, "p0aa11bb")));
        DownloadRecorder.saveSearch(activity, new SavedSearch("s1", "Whales", "whales", new ArrayList(), 0, 0, "newest", false, new ArrayList(), 0L, 0L));
        activity.refreshSavedSearches();
        RecyclerView list = laidOut(activity);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Collections.singletonList("ep9"), shownIds(laidOut(activity)));
    }

    @Test
    public void sharedPodcastCarriesTheShortLink() throws Exception {
        MainActivity activity = start();
        Podcast podcast = new PodcastRepository(activity).fetchPodcasts(false).get(0);
        activity.sharePodcast(podcast);
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://is.gd/"));
    }
}
