/*
 * Exercises the app's library features end to end under Robolectric. Each test launches
 * MainActivity, seeds data through the repository or the static DownloadRecorder and
 * IndexedPodcastStore calls, and acts as a user would with clicks, swipes, menu picks, dialogs and
 * view intents. It then checks adapter contents, stored preferences, files on disk or the intents
 * the activity started. The helpers share the static podcast field, which episodes() sets, so any
 * helper or assertion that reads podcast must run after episodes(). Work that finishes off the
 * main thread is awaited by loops that sleep and then drain the main looper before checking again.
 */
package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The library's jobs, each started from MainActivity as the program starts them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Runs before every test so that each launch in the test starts with the same setup, whatever
     * an earlier test left behind.
     */
    @org.junit.Before
    public void declineTheLaunchUpdateOffer() {
        // Delegates to MainActivityTest's helper of the same name, so this class and that one
        // prepare launches the same way.
        MainActivityTest.declineTheLaunchUpdateOffer();
    }

    /** The stand-in server's first podcast and its episodes, newest first, fetched by the program. */
    private static Podcast podcast;
    /**
     * Fetches the catalogue with the flag false and keeps its first entry in the static podcast
     * field, then fetches that podcast's episodes. Tests that read podcast call this first; the
     * field is reassigned on every call, so a value left by an earlier test is replaced.
     */
    private static List<Episode> episodes(MainActivity activity) {
        PodcastRepository repository = new PodcastRepository(activity);
        podcast = repository.fetchPodcasts(false).get(0);
        return repository.fetchEpisodes(podcast);
    }

    /**
     * setup() drives the activity through create, start and resume and makes it visible, so its
     * views and menus exist when the test touches them.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView laidOut(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.entries_list);
        // Robolectric does not lay views out by itself; until the list is measured and laid out at
        // a fixed 1080 by 1920, findViewHolderForAdapterPosition finds no holders for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static ArrayList<String> shownIds(RecyclerView list) {
        ArrayList<String> ids = new ArrayList<>();
        // Reads EntryAdapter's items field directly, so this works only while entries_list shows
        // an EntryAdapter; the ids come back in display order.
        for (EpisodeEntry entry : ((EntryAdapter) list.getAdapter()).items) {
            ids.add(entry.id);
        }
        return ids;
    }

    /** Taps an item of the options menu as the screen offers it now (none there: fails). */
    private static void tapMenu(MainActivity activity, int id) {
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(activity);
        // The menu is inflated anew on each tap, so it offers what the current tab and state
        // offer, not what an earlier screen offered; findItem gives null for an id that is absent.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    /** Makes a playlist from the Saved tab's menu and fills it; it is left open. */
    private static String makePlaylist(MainActivity activity, List<Episode> episodes) {
        // Switching to the Saved tab first is what puts the new-playlist action into the options
        // menu.
        activity.findViewById(R.id.fav_tab_saved).performClick();
        tapMenu(activity, R.id.action_new_playlist);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0)).setText("Road trip");
        // Confirming the dialog creates the playlist with the name typed into the dialog's first
        // nested view.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main thread's pending work before playlistId is read, so anything the confirm
        // click posted has already happened.
        shadowOf(Looper.getMainLooper()).idle();
        // The new playlist's id is read back from the activity, so creating it also makes it the
        // open playlist.
        String id = activity.playlistId;
        for (Episode episode : episodes) {
            // Episodes go in through DownloadRecorder rather than the UI, tagged with
            // podcast.title, so episodes() must have set podcast before this helper runs.
            DownloadRecorder.addToPlaylist(activity, id, episode, podcast.title);
        }
        // The list is redrawn explicitly so that it shows the episodes added behind the screen's
        // back.
        activity.refreshPlaylistView();
        return id;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 400 times with 50 ms sleeps, so it gives up after about 400 × 50 = 20000
        // ms. It returns without failing on timeout, which is why every caller asserts the
        // condition again afterwards.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Draining the main looper each round lets results posted from background threads
            // reach the views and adapters being polled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Subscribes to the first podcast and shows the subscribed tab; returns its laid-out list. */
    private static RecyclerView subscribedList(MainActivity activity) throws InterruptedException {
        // Called for its side effect of setting podcast, whose id is subscribed next.
        episodes(activity);
        // A freshly started test has no subscription to this podcast, so toggling it subscribes.
        app.podcast.PodcastSubscriptions.toggleSubscription(activity, podcast.id);
        activity.findViewById(R.id.nav_favorites).performClick();
        activity.findViewById(R.id.fav_tab_subscribed).performClick();
        RecyclerView list = activity.findViewById(R.id.podcast_list);
        // The subscribed list fills in asynchronously, so the test waits for it to become visible
        // before laying it out.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void subscribedTabListsTheSubscribedPodcasts() throws Exception {
        MainActivity activity = start();
        RecyclerView list = subscribedList(activity);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Maps PodcastAdapter2's items to their ids; exactly one entry, the subscribed podcast,
        // must be listed.
        assertEquals(Collections.singletonList(podcast.id), Arrays.asList(((app.podcast.PodcastAdapter2) list.getAdapter()).items.stream().map(p -> ((Podcast) p).id).toArray()));
    }

    @Test
    public void aSubscribedPodcastSwipedAsideIsUnsubscribed() throws Exception {
        MainActivity activity = start();
        RecyclerView list = subscribedList(activity);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Touches land at the row's vertical middle so the whole gesture stays on the first row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // The swipe starts at x = 100 with a down event.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, y, 0));
        // Eighteen moves from x = 150 to x = 1000 in steps of 50, timed t + x / 10, so the clock
        // runs from t + 15 to t + 100 ms and the gesture reads as a fast horizontal fling.
        for (int x = 150; x <= 1000; x += 50) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + x / 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at x = 1000 and t + 110 ends the gesture after the last move at t + 100.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, 1000, y, 0));
        // Advances the main looper by 100 ms of looper time up to 40 times, about 4 s, so the
        // swipe's animation and callback can finish. It stops as soon as the podcast is no longer
        // subscribed.
        for (int i = 0; i < 40 && app.podcast.PodcastSubscriptions.isSubscribed(activity, podcast.id); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertFalse(app.podcast.PodcastSubscriptions.isSubscribed(activity, podcast.id));
        // The adapter must lose the row as well as the stored subscription being removed.
        assertTrue(((app.podcast.PodcastAdapter2) list.getAdapter()).items.isEmpty());
    }

    @Test
    public void leastRecentlyUpdatedReSortsTheSubscribedTabAtOnce() throws Exception {
        MainActivity activity = start();
        // Subscribing p02science before subscribedList subscribes the first podcast leaves two
        // subscriptions.
        app.podcast.PodcastSubscriptions.toggleSubscription(activity, "p02science");
        List items = ((app.podcast.PodcastAdapter2) subscribedList(activity).getAdapter()).items;
        // The fresh pass lists the newest first.
        waitFor(() -> items.size() == 2 && ((Podcast) items.get(0)).id.equals("p02science"));
        // Confirms that the wait ended because of the expected order and not because it timed out.
        assertEquals("p02science", ((Podcast) items.get(0)).id);
        activity.findViewById(R.id.subscribed_header).performClick();
        // Opens the header's popup and picks the item with id 2. The list captured above is then
        // checked, so the new order must be applied to that same list object, not to a
        // replacement.
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(2, 0);
        // After the pick, the first podcast comes before p02science.
        assertEquals(Arrays.asList(podcast.id, "p02science"), Arrays.asList(items.stream().map(p -> ((Podcast) p).id).toArray()));
    }

    @Test
    public void tagAddedOnALongClickShowsInTheTagsSort() throws Exception {
        MainActivity activity = start();
        RecyclerView list = subscribedList(activity);
        // The sort order is stored as "tags" before the long click, so the list drawn afterwards
        // is the tag list; the TagListAdapter cast below depends on it.
        activity.getSharedPreferences("subscribed_podcast_sort_prefs", 0).edit().putString("sort_order", "tags").apply();
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0)).setText(" Commute ");
        // The entered text has a space on each side, and the tag list must contain it without
        // them, so the input is trimmed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // laidOut reads entries_list, which in this sort order shows a TagListAdapter.
        assertTrue(((app.podcast.TagListAdapter) laidOut(activity).getAdapter()).tags.contains("Commute"));
    }

    @Test
    public void leavingAPodcastsDetailsReloadsTheSubscribedList() throws Exception {
        MainActivity activity = start();
        RecyclerView list = subscribedList(activity);
        // Clicking the row opens the podcast's details on top of the list.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The podcast is unsubscribed while its details are showing, behind the list's back.
        app.podcast.PodcastSubscriptions.toggleSubscription(activity, podcast.id);
        // Popping the details has to reload the list from the stored subscriptions, or the stale
        // row would remain.
        activity.getSupportFragmentManager().popBackStackImmediate();
        List items = ((app.podcast.PodcastAdapter2) list.getAdapter()).items;
        waitFor(items::isEmpty);
        assertTrue(items.isEmpty());
    }

    /** Opens the first podcast's details from the subscribed list; returns them once episodes show. */
    private static app.podcast.PodcastDetailFragment details(MainActivity activity) throws InterruptedException {
        subscribedList(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The details fragment is found by its tag "podcast_detail".
        app.podcast.PodcastDetailFragment detail = (app.podcast.PodcastDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("podcast_detail");
        // Episodes load asynchronously, so the wait covers both the adapter being created and its
        // list filling.
        waitFor(() -> detail.episodeAdapter != null && !detail.episodeAdapter.episodes.isEmpty());
        return detail;
    }

    @Test
    public void theUpArrowLeavesAPodcastsDetails() throws Exception {
        MainActivity activity = start();
        details(activity);
        // android.R.id.home is the action bar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        // Going up removes the details fragment by its tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("podcast_detail"));
    }

    @Test
    public void downloadAllInTheDetailsMenuDownloadsEveryEpisode() throws Exception {
        MainActivity activity = start();
        List<Episode> all = details(activity).episodeAdapter.episodes;
        // Switching to Wi-Fi before tapping matters because downloads stay pending on mobile data,
        // as the Wi-Fi test below shows.
        onWifi();
        shadowOf(activity).clickMenuItem(R.id.action_download_all);
        waitFor(() -> all.stream().allMatch(e -> DownloadRecorder.isDownloaded(activity, e.id)));
        // The size check guards the allMatch, which is also true for an empty list.
        assertTrue(all.size() > 1 && all.stream().allMatch(e -> DownloadRecorder.isDownloaded(activity, e.id)));
    }

    @Test
    public void theEpisodesHeaderListsTheOldestFirst() throws Exception {
        MainActivity activity = start();
        app.podcast.PodcastDetailFragment detail = details(activity);
        List<Episode> newestFirst = new ArrayList<>(detail.episodeAdapter.episodes);
        // The header click opens a choice dialog, and its row 0 is picked next.
        detail.requireView().findViewById(R.id.episodes_header).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Waits until the reordered list holds as many episodes as before.
        waitFor(() -> detail.episodeAdapter.episodes.size() == newestFirst.size());
        // The old last episode, the oldest in newest-first order, must now come first.
        assertEquals(newestFirst.get(newestFirst.size() - 1).id, detail.episodeAdapter.episodes.get(0).id);
    }

    @Test
    public void refreshInTheDetailsMenuReloadsTheFeed() throws Exception {
        MainActivity activity = start();
        app.podcast.PodcastDetailFragment detail = details(activity);
        int count = detail.episodeAdapter.episodes.size();
        // The repository's cache entry for this podcast is replaced with a one-episode sublist.
        detail.repository.episodesCache.put(podcast.id, detail.episodeAdapter.episodes.subList(0, 1));
        // After this load the adapter shows that single episode, proving that an ordinary load
        // reads the cache.
        detail.loadEpisodes(true);
        waitFor(() -> detail.episodeAdapter.episodes.size() == 1);
        // The refresh action must fetch the full feed again despite the cached entry, restoring
        // the original count.
        shadowOf(activity).clickMenuItem(R.id.action_refresh_episodes);
        waitFor(() -> detail.episodeAdapter.episodes.size() == count);
        assertEquals(count, detail.episodeAdapter.episodes.size());
    }

    /** Ticks the check boxes of the detail's first two episodes (each shown). */
    private static void tickFirstTwo(app.podcast.PodcastDetailFragment detail) {
        RecyclerView rows = detail.recyclerView;
        for (int i = 0; i < 2; i++) {
            // Measured and laid out again on each pass, so the holder for position i reflects any
            // change the previous tick made to the rows.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            View tick = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.episode_select);
            // Asserting that the check box is visible first makes the test fail if the ticks are
            // hidden rather than clicking an invisible view.
            assertEquals(View.VISIBLE, tick.getVisibility());
            tick.performClick();
        }
    }

    @Test
    public void tickedEpisodesAreMarkedPlayedFromTheSelectionBar() throws Exception {
        MainActivity activity = start();
        app.podcast.PodcastDetailFragment detail = details(activity);
        tickFirstTwo(detail);
        // Ticking episodes makes the selection bar appear.
        assertEquals(View.VISIBLE, detail.selectionBar.getVisibility());
        detail.requireView().findViewById(R.id.chip_mark_played).performClick();
        for (Episode e : detail.episodeAdapter.episodes.subList(0, 2)) {
            assertTrue(DownloadRecorder.isEpisodePlayed(activity, e.id));
        }
        // The unticked third episode must stay unplayed, so this test needs at least three
        // episodes.
        assertFalse(DownloadRecorder.isEpisodePlayed(activity, detail.episodeAdapter.episodes.get(2).id));
    }

    /** Ticks the detail's first two episodes and picks the row so named in the selection bar's "Add to playlist" dialog. */
    private static List<Episode> tickTwoAndAddToPlaylist(app.podcast.PodcastDetailFragment detail, String row) {
        tickFirstTwo(detail);
        detail.requireView().findViewById(R.id.chip_add_to_playlist).performClick();
        android.widget.ListView rowsShown = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < rowsShown.getCount(); i++) {
            // Rows are matched by string equality with the label shown; every matching row is
            // clicked, and none is clicked if nothing matches.
            if (rowsShown.getItemAtPosition(i).equals(row)) rowsShown.performItemClick(null, i, i);
        }
        // Returns the first two episodes in the adapter, the ones that were ticked.
        return detail.episodeAdapter.episodes.subList(0, 2);
    }

    private static List<String> playlistIds(MainActivity activity, String playlistId) {
        List<String> ids = new ArrayList<>();
        DownloadRecorder.getPlaylistEpisodes(activity, playlistId).forEach(e -> ids.add(e.id));
        // Sorting lets callers compare ids without depending on the order the playlist stores them
        // in.
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void tickedEpisodesGoIntoAChosenPlaylistOrANewOne() throws Exception {
        MainActivity activity = start();
        app.podcast.PodcastDetailFragment detail = details(activity);
        // The "Car" playlist is created beforehand so the add dialog offers it by name.
        String existing = DownloadRecorder.createPlaylist(activity, "Car").id;
        List<String> two = new ArrayList<>();
        tickTwoAndAddToPlaylist(detail, "Car").forEach(e -> two.add(e.id));
        // Sorted to match playlistIds, which sorts its result too.
        Collections.sort(two);
        assertEquals(two, playlistIds(activity, existing));

        // Picking "Create new playlist" opens a second dialog that asks for a name.
        tickTwoAndAddToPlaylist(detail, "Create new playlist");
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ((ViewGroup) create.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getChildAt(0)).setText("Walks");
        create.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click so the new playlist exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up by name; get() throws if no playlist named "Walks" was made.
        app.podcast.Playlist made = DownloadRecorder.getPlaylistSummaries(activity).stream().filter(p -> p.name.equals("Walks")).findFirst().get();
        assertEquals(two, playlistIds(activity, made.id));
    }

    @Test
    public void playlistIsMadeFilledReorderedAndKeptAfterARestart() {
        MainActivity activity = start();
        List<Episode> episodes = episodes(activity).subList(0, 2);
        String id = makePlaylist(activity, episodes);
        // Picks the listener's item with id 5; afterwards the list shows the playlist's two
        // episodes in the order they were added.
        new PlaylistMenuListener(activity, 0).onMenuItemClick(new RoboMenuItem(5));
        RecyclerView list = laidOut(activity);
        assertEquals(Arrays.asList(episodes.get(0).id, episodes.get(1).id), shownIds(list));
        // Moving row 0 onto row 1 swaps the two episodes.
        new SwipeCallback(activity, list).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));

        // A second activity reads the same app storage, so what it shows is what the move stored.
        MainActivity restarted = start();
        // The playlist is opened by setting its id directly and redrawing, rather than through the
        // tabs.
        restarted.playlistId = id;
        restarted.refreshPlaylistView();
        // The reversed order survives, so onMove writes the new order to storage and does not just
        // change the adapter.
        assertEquals(Arrays.asList(episodes.get(1).id, episodes.get(0).id), shownIds(restarted.findViewById(R.id.entries_list)));
    }

    /** Robolectric's network is mobile data (metered); this makes it Wi-Fi. */
    private static void onWifi() {
        // The network is marked connected, of type Wi-Fi with subtype 0, and both available and
        // connected.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    @Test
    public void savedTabListsThePlaylistsAndOpensOneWithItsMenu() {
        MainActivity activity = start();
        List<Episode> episodes = episodes(activity).subList(0, 2);
        String id = makePlaylist(activity, episodes);
        // The tab's click opens on the playlists, by id: the new one, then Saved Episodes; a tap opens one.
        activity.findViewById(R.id.fav_tab_saved).performClick();
        RecyclerView list = laidOut(activity);
        // Two rows: the new playlist and Saved Episodes.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the first row opens the new playlist by its id.
        assertEquals(id, activity.playlistId);
        tapMenu(activity, R.id.action_playlist_menu);
        // Picks item id 4 from the playlist's popup menu; afterwards the two episodes appear in
        // reverse order.
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(4, 0);
        assertEquals(Arrays.asList(episodes.get(1).id, episodes.get(0).id), shownIds(laidOut(activity)));
        // A redraw (the screen's resume) keeps the opened playlist.
        activity.refresh();
        // refresh() must leave the open playlist's id unchanged.
        assertEquals(id, activity.playlistId);
    }

    @Test
    public void downloadsWaitForWifiAndADownloadedEpisodeIsOnDiskTillDeleted() throws Exception {
        MainActivity activity = start();
        List<Episode> two = episodes(activity).subList(0, 2);
        makePlaylist(activity, two);
        // "Download on Wi-Fi only" is on by default: on mobile data the playlist's downloads stay pending.
        new PlaylistMenuListener(activity, 0).onMenuItemClick(new RoboMenuItem(7));
        // The download preferences end up with two entries, one for each episode in the playlist.
        waitFor(() -> activity.getSharedPreferences("download_manager_prefs", 0).getAll().size() == 2);
        // While on mobile data, neither episode is recorded as downloaded.
        assertFalse(DownloadRecorder.isDownloaded(activity, two.get(0).id) || DownloadRecorder.isDownloaded(activity, two.get(1).id));
        // On Wi-Fi the next start finishes them.
        onWifi();
        // Starting a fresh activity is what resumes the pending downloads.
        start();
        waitFor(() -> two.stream().allMatch(e -> DownloadRecorder.isDownloaded(activity, e.id)));
        assertTrue(two.stream().allMatch(e -> DownloadRecorder.isDownloaded(activity, e.id)));
        Episode episode = two.get(0);
        // The file must exist and hold data, not just be recorded as downloaded.
        File file = DownloadRecorder.findLocalEpisodeFile(activity, episode);
        assertNotNull(file);
        assertTrue(file.length() > 0);

        // Item id 8 on the same listener deletes the file from disk and clears its downloaded
        // record.
        new PlaylistMenuListener(activity, 0).onMenuItemClick(new RoboMenuItem(8));
        assertFalse(file.exists());
        assertFalse(DownloadRecorder.isDownloaded(activity, episode.id));
    }

    @Test
    public void historyListsAPlayedEpisodeAndUndoBringsBackARemovedOne() {
        MainActivity activity = start();
        Episode e = episodes(activity).get(0);
        // The history entry copies the episode's fields and adds podcast.title and a timestamp of
        // 1000.
        IndexedPodcastStore.addToHistory(activity, new HistoryEntry(e.id, e.title, e.description, e.imageUrl, e.audioUrl, e.pubDate, e.durationMins, e.podcastId, podcast.title, 1000L));
        activity.findViewById(R.id.fav_tab_history).performClick();
        RecyclerView list = laidOut(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row shows the episode's title in item_title.
        assertEquals(e.title, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title)).getText().toString());

        // A left swipe removes the row from the list at once.
        new SwipeCallback(list, activity).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(0, list.getAdapter().getItemCount());
        // Tapping the snackbar's action button puts the row back.
        TestApp.snackbar(activity, com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        // The restored entry is back in stored history, not just in the adapter.
        assertEquals(e.id, IndexedPodcastStore.loadHistory(activity).get(0).id);
    }

    @Test
    public void aHistoryRowPlaysItsEpisodeAndItsImageOpensThePreview() {
        MainActivity activity = start();
        List<Episode> two = episodes(activity).subList(0, 2);
        for (Episode e : two) {
            // Timestamps 1000 and 1001 make the second episode the later one, which is why it is
            // listed first.
            IndexedPodcastStore.addToHistory(activity, new HistoryEntry(e.id, e.title, e.description, e.imageUrl, e.audioUrl, e.pubDate, e.durationMins, e.podcastId, podcast.title, 1000L + two.indexOf(e)));
        }
        activity.findViewById(R.id.fav_tab_history).performClick();
        RecyclerView list = laidOut(activity);
        // Newest first: row 0 is the second episode, row 1 the first.
        for (int row = 0; row < 2; row++) {
            Episode e = two.get(1 - row);
            // A row click starts the playback service rather than an activity.
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent play = shadowOf(activity).getNextStartedService();
            assertEquals("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE", play.getAction());
            // The service intent carries the episode as a parcelable and the podcast title as a
            // string.
            assertEquals(e.id, ((Episode) play.getParcelableExtra("com.example.bbcradioplayer.EXTRA_EPISODE")).id);
            assertEquals(podcast.title, play.getStringExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE"));

            // Clicking the row's image instead opens NowPlayingActivity with the episode as
            // preview_episode.
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_image).performClick();
            Intent preview = shadowOf(activity).getNextStartedActivity();
            assertEquals(NowPlayingActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(e.audioUrl, ((Episode) preview.getParcelableExtra("preview_episode")).audioUrl);
        }
    }

    @Test
    public void savedSearchReopensItsResults() {
        MainActivity activity = start();
        Episode e = episodes(activity).get(0);
        DownloadRecorder.saveSearch(activity, new SavedSearch("s1", "Tomatoes", "tomatoes", new ArrayList(), 0, 0, "newest", false, new ArrayList(), 0L, 0L));
        activity.findViewById(R.id.fav_tab_searches).performClick();
        RecyclerView list = laidOut(activity);
        // Opening the saved search runs its query again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the first episode matches "tomatoes".
        assertEquals(Collections.singletonList(e.id), shownIds(laidOut(activity)));
    }

    @Test
    public void aSavedSearchOpeningWithAnExcludedTermListsTheEpisodesWithoutIt() {
        MainActivity activity = start();
        episodes(activity);
        // A term with a leading minus excludes episodes that contain it, so of the "winter"
        // matches only e01orchard remains.
        DownloadRecorder.saveSearch(activity, new SavedSearch("s1", "Winter", "-garlic winter", new ArrayList(), 0, 0, "newest", false, new ArrayList(), 0L, 0L));
        activity.findViewById(R.id.fav_tab_searches).performClick();
        laidOut(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Collections.singletonList("e01orchard"), shownIds(laidOut(activity)));
    }

    @Test
    public void aNewMatchNoticeOpensTheMatchesAndTheyStayAfterTheStart() {
        MainActivity first = start();
        episodes(first);
        // Notifications are posted only with this permission granted, so without it
        // getAllNotifications would be empty.
        shadowOf(first.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SavedSearch search = new SavedSearch("s1", "Winter", "winter", new ArrayList(), 0, 0, "newest", true, new ArrayList(), 0L, 0L);
        DownloadRecorder.saveSearch(first, search);
        // Posts the match notice for this search with a count of 2.
        DownloadRecorder.notifySavedSearchMatches(first, search, "Winter onions and garlic", 2);
        android.app.Notification notice = shadowOf(first.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        // Launches a new activity from the intent wrapped in the notice's PendingIntent, as
        // tapping the notice would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(notice.contentIntent).getSavedIntent()).setup().get();
        // The launch lands on both matches, in this order.
        assertEquals(Arrays.asList("e01orchard", "e01garlic"), shownIds(laidOut(activity)));
    }

    @Test
    public void savedSearchesGetTheirLatestMatchDate() throws Exception {
        MainActivity activity = start();
        episodes(activity);
        DownloadRecorder.saveSearch(activity, new SavedSearch("s1", "Tomatoes", "tomatoes", new ArrayList(), 0, 0, "newest", false, new ArrayList(), 0L, 0L));
        activity.findViewById(R.id.fav_tab_searches).performClick();
        // The date is filled in asynchronously after the Searches tab opens, starting from 0.
        waitFor(() -> DownloadRecorder.getSavedSearches(activity).get(0).lastMatchEpoch > 0);
        // Compared with the exact epoch in milliseconds of the matching episode as the repository
        // returns it.
        assertEquals(1795845600000L, DownloadRecorder.getSavedSearches(activity).get(0).lastMatchEpoch);
    }

    @Test
    public void sharedPodcastCarriesTheShortLink() throws Exception {
        MainActivity activity = start();
        details(activity);
        shadowOf(activity).clickMenuItem(R.id.action_share_podcast);
        Intent chooser = null;
        // Polls up to 100 times with 100 ms sleeps, about 10 s, because the text is prepared off
        // the main thread.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(chooser);
        // The chooser wraps the actual share intent in EXTRA_INTENT, and the message text sits in
        // that inner intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text is the failure message, so a failing run shows what was shared.
        assertTrue(text, text.contains("https://is.gd/"));
    }

    @Test
    public void episodeLinkOpensTheEpisodeFromTheFeed() throws Exception {
        Episode episode = episodes(start()).get(1);
        // The episode id goes in the fragment path and the podcast id in the fragment's query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://player.example/#/e/" + episode.id + "?podcastId=" + podcast.id));
        // The link is the launching intent, so the episode is opened from the feed during startup.
        Intent preview = previewOpenedBy(Robolectric.buildActivity(MainActivity.class, link).setup().get());
        Episode shown = preview.getParcelableExtra("preview_episode");
        assertEquals(episode.audioUrl, shown.audioUrl);
        assertEquals(podcast.title, preview.getStringExtra("preview_podcast_title"));
    }

    @Test
    public void anEpisodeLinkToTheOpenScreenKeepsTheAmpersandsOfItsDetails() throws Exception {
        // The screen is already running before the link arrives, so the link reaches it through
        // newIntent and not through the launch.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The title and audio URL contain %26, an encoded ampersand, so decoding must split on the
        // real separators only, or both values would be cut short.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://player.example/#/e/x1?title=Rock%20%26%20Roll&audio=https%3A%2F%2Faudio.example%2Fa.wav%3Fa%3D1%26b%3D2")));
        Episode shown = previewOpenedBy(screen.get()).getParcelableExtra("preview_episode");
        // Each value comes out decoded exactly once.
        assertEquals("Rock & Roll", shown.title);
        assertEquals("https://audio.example/a.wav?a=1&b=2", shown.audioUrl);
    }

    /** The preview that the activity opens within 10 s (null if none). */
    private static Intent previewOpenedBy(MainActivity activity) throws InterruptedException {
        Intent preview = null;
        // Polls up to 100 times with 100 ms sleeps, draining the main looper each time, and stops
        // at the first activity started.
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(activity).getNextStartedActivity();
        }
        return preview;
    }

    @Test
    public void podcastLinkOpensThatPodcastsDetails() throws Exception {
        // Fetches the catalogue first, with a throwaway activity.
        episodes(start());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://radioplayer.example/#/p/p02science?title=Deep%20Field%20Science"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The manifest's intent filter must resolve the link to MainActivity itself.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The details replace the contents of fragment_container asynchronously, once the podcast
        // has been found.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof app.podcast.PodcastDetailFragment);
        assertEquals("p02science", ((app.podcast.PodcastDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).podcast.id);
    }

    @Test
    public void podcastLinksOpenTheirPodcastsOnAFreshInstall() throws Exception {
        // The catalogue is fetched only to learn the first two ids.
        List<Podcast> catalogue = new PodcastRepository(RuntimeEnvironment.getApplication()).fetchPodcasts(false);
        // Nothing cached yet: the links are opened before the podcasts tab ever loaded.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "podcasts_cache.json").delete();
        for (String id : new String[]{catalogue.get(0).id, catalogue.get(1).id}) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://radioplayer.example/#/p/" + id + "?title=x"));
            // Each link builds its own activity, which must fetch the catalogue itself to find the
            // podcast.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
            waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof app.podcast.PodcastDetailFragment);
            assertEquals(id, ((app.podcast.PodcastDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).podcast.id);
        }
        // An id the catalogue lacks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://radioplayer.example/#/p/p99none"))).setup().get();
        // String.valueOf keeps the check valid while no toast has been shown yet and the text is
        // null.
        waitFor(() -> "Podcast not found".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals("Podcast not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With no such podcast, no details fragment is shown.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof app.podcast.PodcastDetailFragment);
    }

    @Test
    public void longPressedPlaylistEpisodesAreRemovedThroughTheMenu() {
        MainActivity activity = start();
        makePlaylist(activity, episodes(activity).subList(0, 2));
        RecyclerView list = laidOut(activity);
        List<String> shown = shownIds(list);
        // A long press starts choosing and selects the first row.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The up arrow ends the choosing; the next long press starts it again.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Ending the choosing clears the selection.
        assertTrue(activity.selectedEpisodes.isEmpty());
        // A long press on the second row starts choosing again with only that row selected.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        shadowOf(activity).clickMenuItem(R.id.action_remove_selected);
        // Only the first row is left, so only the episode selected after the restart was removed.
        assertEquals(shown.subList(0, 1), shownIds(laidOut(activity)));
    }
}
