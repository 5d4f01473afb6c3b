/*
 * Drives the podcasts screen of MainActivity under Robolectric against the test server; the tabs
 * used here are 1 newest, 2 first seen, 3 genres and 4 title. show starts the activity and waits
 * for the catalogue. search submits a query on the search screen and returns its results fragment,
 * and row finds a result row to click. waitFor polls between steps because loads complete
 * asynchronously. Tests read the fragment's fields, such as podcastAdapter, loadJob and
 * firstSeenEpochs, directly rather than only through its views.
 */
package app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PodcastsFragmentTest {
    /**
     * Runs before each test, so every activity that show() builds starts with the update offer
     * already declined.
     */
    @org.junit.Before
    public void declineTheLaunchUpdateOffer() {
        com.ralbelix.bbcradioplayer.MainActivityTest.declineTheLaunchUpdateOffer();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 400 times with a 50 ms sleep, about 20 s in all, idling the main looper on
        // each pass. It never fails by itself on timeout, so the caller's next assertion is what
        // reports a load that never finished.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs whatever was posted to the main thread just as the condition became
        // true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The program's start: MainActivity, then its podcasts tab. */
    static PodcastsFragment show() throws InterruptedException {
        // setup takes the activity through create, start and resume and makes it visible, as a
        // launch does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.nav_podcasts).performClick();
        // Idles so that the fragment transaction from the tab click commits before the container
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever occupies the container is cast, so this fails if the click did not show the
        // catalogue.
        PodcastsFragment fragment = (PodcastsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> fragment.podcastAdapter.getItemCount() > 0);
        return fragment;
    }

    static List<String> ids(PodcastsFragment fragment) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's items in display order. Every item must be a Podcast, so this suits
        // the catalogue but not search results.
        for (Object p : fragment.podcastAdapter.items) ids.add(((Podcast) p).id);
        return ids;
    }

    @Test
    public void catalogueListsTheDirectoryAndSortsItByNewestFirstSeenAndTitle() throws InterruptedException {
        PodcastsFragment fragment = show();
        // All four directory podcasts are listed before loadJob finishes; the later wait is for
        // the data the sorts need.
        assertEquals(4, fragment.podcastAdapter.getItemCount());
        waitFor(() -> fragment.loadJob.isCompleted());
        TabLayout tabs = fragment.requireView().findViewById(R.id.podcasts_tabs);
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals(List.of("p04puzzle", "p02science", "p03history", "p01garden"), ids(fragment));
        // The newest episodes' dates came from the index summary, which the cache now holds.
        assertEquals(4, fragment.repository.getCachedDateBounds().size());
        tabs.selectTab(tabs.getTabAt(2));
        // The first-seen order needs firstSeenEpochs, which arrive separately, so the wait comes
        // before the assertion.
        waitFor(() -> !fragment.firstSeenEpochs.isEmpty());
        assertEquals(List.of("p04puzzle", "p03history", "p02science", "p01garden"), ids(fragment));
        // A subscription made elsewhere reaches the catalogue.
        PodcastSubscriptions.toggleSubscription(fragment.requireContext(), "p01garden");
        // Idling delivers the subscription change to the fragment, whose subscribed list then
        // starts with p01garden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("p01garden", fragment.subscribed.get(0).id);
        tabs.selectTab(tabs.getTabAt(4));
        List<String> titles = new ArrayList<>();
        // Titles are compared after normalizeTitle, so the check is that the title tab sorts by
        // the normalized form in String order.
        for (Object p : fragment.podcastAdapter.items) titles.add(PodcastsFragment.normalizeTitle(((Podcast) p).title));
        List<String> sorted = new ArrayList<>(titles);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, titles);
        // Guards against the sort check passing on a short or empty list.
        assertTrue(titles.size() == 4);
        // In pages of two, scrolling to the end adds the next page of the list as sorted.
        fragment.pageSize = 2;
        // Reselecting the newest tab rebuilds the list with the smaller page size.
        tabs.selectTab(tabs.getTabAt(1));
        assertEquals(List.of("p04puzzle", "p02science"), ids(fragment));
        RecyclerView list = fragment.requireView().findViewById(R.id.podcasts_list);
        // A 1080 by 100 px viewport is shorter than the two rows, so the list can scroll, and the
        // 50 px scroll is what asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        list.scrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idle();
        // The second page is appended in the same sort order; the first page is neither re-sorted
        // nor replaced.
        assertEquals(List.of("p04puzzle", "p02science", "p03history", "p01garden"), ids(fragment));
    }

    @Test
    public void newPodcastsSortLoadsOnReturnFromADetailOpenedWhileItLoaded() throws InterruptedException {
        PodcastsFragment fragment = show();
        waitFor(() -> fragment.loadJob.isCompleted());
        TabLayout tabs = fragment.requireView().findViewById(R.id.podcasts_tabs);
        tabs.selectTab(tabs.getTabAt(2));
        // The detail replaces the catalogue's view before the first-seen times arrive; back brings it again.
        fragment.openPodcast(fragment.podcasts.get(0));
        fragment.getParentFragmentManager().executePendingTransactions();
        // Back restores the catalogue's view; the first-seen load must still reach it and sort it
        // as in the first test.
        fragment.getParentFragmentManager().popBackStackImmediate();
        waitFor(() -> !fragment.firstSeenEpochs.isEmpty());
        assertEquals(List.of("p04puzzle", "p03history", "p02science", "p01garden"), ids(fragment));
    }

    @Test
    public void genreTabListsTheGenresAndOneOpensItsPodcasts() throws InterruptedException {
        PodcastsFragment fragment = show();
        waitFor(() -> fragment.loadJob.isCompleted());
        TabLayout tabs = fragment.requireView().findViewById(R.id.podcasts_tabs);
        // Tab 3 shows the genre menu instead of a sorted list.
        tabs.selectTab(tabs.getTabAt(3));
        android.widget.ListView genres = fragment.genreMenu.getListView();
        int row = 0;
        while (!((IconItem) genres.getAdapter().getItem(row)).name.equals("Science")) row++;
        // performItemClick with a null view still fires the list's item listener for that
        // position.
        genres.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        // The genre's results are found by their transaction tag.
        GenreEpisodesFragment genre = (GenreEpisodesFragment) fragment.getParentFragmentManager().findFragmentByTag("genre_results");
        waitFor(() -> genre.adapter.getItemCount() > 0);
        assertEquals("p02science", ((Podcast) genre.adapter.items.get(0)).id);
        // Only the science podcast belongs to this genre.
        assertEquals(1, genre.adapter.getItemCount());
        // A tapped podcast opens its details over the genre's list.
        RecyclerView list = genre.requireView().findViewById(R.id.genre_list);
        // Laying the list out 4000 px tall gives row 0 a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PodcastDetailFragment detail = (PodcastDetailFragment) fragment.getParentFragmentManager().findFragmentById(R.id.fragment_container);
        // The detail loads its episodes by itself, hence the wait for all four.
        waitFor(() -> detail.episodeAdapter.episodes.size() == 4);
        assertEquals("Glaciers retreating in Patagonia", detail.episodeAdapter.episodes.get(0).title);
        // The genre list is hidden, not replaced, while the detail shows.
        assertTrue(detail.isVisible() && genre.isHidden());
    }

    /**
     * Without the new-podcasts snapshot (a stand-in in front of the server refuses it), the index's
     * podcasts that the last check didn't know are stamped now and come first.
     */
    @Test
    public void newPodcastsFallBackToTheIndexWhenTheSnapshotFails() throws Exception {
        PodcastsFragment fragment = show();
        waitFor(() -> fragment.loadJob.isCompleted());
        // The saved state already knows three podcasts, so only p04puzzle counts as new; the other
        // arguments are stored as given.
        PodcastRepository.saveNewPodcastState(fragment.repository, new NewPodcastState(2, "", new java.util.LinkedHashSet<>(List.of("p01garden", "p02science", "p03history")), new java.util.HashMap<>()));
        String server = System.getProperty("radioplayer.server");
        // Binds to loopback on port 0, so the system picks any free port.
        com.sun.net.httpserver.HttpServer proxy = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            byte[] body = new byte[0];
            int code = 503;
            // Every request except snapshot requests is forwarded to the real server with the same
            // path and query; snapshot requests get a 503 and an empty body.
            if (!ex.getRequestURI().getPath().contains("/snapshot/")) {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server + ex.getRequestURI()).openConnection();
                code = c.getResponseCode();
                body = c.getInputStream().readAllBytes();
            }
            // sendResponseHeaders takes -1 for no body; 0 would mean a chunked body of unknown
            // length.
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        proxy.start();
        // Repointing the property sends the app's requests through the proxy; the finally block
        // restores it and stops the proxy even when the wait times out.
        System.setProperty("radioplayer.server", "http://127.0.0.1:" + proxy.getAddress().getPort());
        try {
            TabLayout tabs = fragment.requireView().findViewById(R.id.podcasts_tabs);
            tabs.selectTab(tabs.getTabAt(2));
            waitFor(() -> !fragment.firstSeenEpochs.isEmpty());
        } finally {
            System.setProperty("radioplayer.server", server);
            proxy.stop(0);
        }
        // Only the unknown podcast gets a first-seen stamp, and it sorts first.
        assertEquals(List.of("p04puzzle"), new ArrayList<>(fragment.firstSeenEpochs.keySet()));
        assertEquals("p04puzzle", ids(fragment).get(0));
        // After the fallback, all four ids are known, so the next check would find none of them
        // new.
        assertEquals(4, ((java.util.Set) fragment.repository.loadNewPodcastState().knownIds).size());
    }

    @Test
    public void searchFindsAnEpisodeByAWordOfItsTitle() throws InterruptedException {
        PodcastsFragment catalogue = show();
        // The search button puts SearchDialogFragment in the container; onEditorAction with
        // IME_ACTION_SEARCH submits the query as the keyboard's search key would.
        catalogue.requireView().findViewById(R.id.podcasts_search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchDialogFragment search = (SearchDialogFragment) catalogue.getParentFragmentManager().findFragmentById(R.id.fragment_container);
        search.input.setText("tomatoes");
        search.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        // Results show in a PodcastsFragment nested inside the search screen.
        PodcastsFragment results = (PodcastsFragment) search.getChildFragmentManager().findFragmentById(R.id.search_results);
        waitFor(() -> results.resultsAdapter != null);
        List<String> titles = new ArrayList<>();
        for (Object item : results.resultsAdapter.items) {
            // Only episode hits are collected and podcast hits are skipped; the list serves as the
            // failure message.
            if (item instanceof EpisodeItem) titles.add(((EpisodeItem) item).episode.title);
        }
        assertTrue(titles.toString(), titles.contains("Tomatoes under glass"));
    }

    @Test
    public void podcastOpensWithItsFeedIsSubscribedAndRated() throws InterruptedException {
        PodcastsFragment catalogue = show();
        // The consent MainActivity asks for at the start: ratings are sent only with it.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = catalogue.requireView().findViewById(R.id.podcasts_list);
        // At 4000 px tall every row is laid out, so any catalogue position has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int row = 0;
        while (!((Podcast) catalogue.podcastAdapter.items.get(row)).id.equals("p03history")) row++;
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PodcastDetailFragment detail = (PodcastDetailFragment) catalogue.getParentFragmentManager().findFragmentById(R.id.fragment_container);
        // This feed has three episodes, and the first one shown is the one asserted.
        waitFor(() -> detail.episodeAdapter.episodes.size() == 3);
        assertEquals("Lighthouse keepers of the north", detail.episodeAdapter.episodes.get(0).title);

        android.widget.ImageView bell = detail.requireView().findViewById(R.id.notification_bell);
        View bellAndWord = (View) bell.getParent();
        // Before subscribing, the bell and its word are hidden together through their parent.
        assertEquals(View.GONE, bellAndWord.getVisibility());
        // The subscribe click takes effect at once, with no idle, and shows the bell.
        detail.requireView().findViewById(R.id.subscribe_button).performClick();
        assertTrue(PodcastSubscriptions.isSubscribed(detail.requireContext(), "p03history"));
        // Subscribed, the bell shows with its word, and a tap turns it from one colour to the other.
        assertEquals(View.VISIBLE, bellAndWord.getVisibility());
        int off = bellColour(bell);
        bell.performClick();
        assertTrue(bellColour(bell) != off);

        TextView shown = detail.requireView().findViewById(R.id.rating_text);
        // Waits for the existing rating to be shown before rating, so that a change can be
        // detected.
        waitFor(() -> shown.getText().length() > 0);
        String before = shown.getText().toString();
        detail.requireView().findViewById(R.id.rating_row).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rating_dialog_bar) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_dialog_bar)).setRating(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The shown text changes once the new rating is counted. The pattern then accepts text
        // such as 4.0/5 (12): one digit, a dot, a digit, /5 and a count in brackets.
        waitFor(() -> !shown.getText().toString().equals(before));
        assertTrue(shown.getText().toString(), shown.getText().toString().matches("\\d\\.\\d/5 \\(\\d+\\)"));
    }

    /** The colour at the middle of the bell's image. */
    static int bellColour(android.widget.ImageView bell) {
        // Needs a BitmapDrawable at least 13 px in each direction; any other drawable type throws
        // ClassCastException.
        return ((android.graphics.drawable.BitmapDrawable) bell.getDrawable()).getBitmap().getPixel(12, 12);
    }

    /** The results of a search typed on the search screen (the catalogue in search mode). */
    static PodcastsFragment search(String query) throws InterruptedException {
        // Starts from a fresh activity on each call.
        return search(show(), query);
    }

    /**
     * Same steps as the search test: open the search screen, submit the query and wait for the
     * nested results fragment's adapter.
     */
    static PodcastsFragment search(PodcastsFragment catalogue, String query) throws InterruptedException {
        catalogue.requireView().findViewById(R.id.podcasts_search_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchDialogFragment search = (SearchDialogFragment) catalogue.getParentFragmentManager().findFragmentById(R.id.fragment_container);
        search.input.setText(query);
        search.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        PodcastsFragment results = (PodcastsFragment) search.getChildFragmentManager().findFragmentById(R.id.search_results);
        waitFor(() -> results.resultsAdapter != null);
        return results;
    }

    /**
     * Lays the results list out 4000 px tall so rows have view holders, then returns the view of
     * the first item of the given kind; positions in resultsAdapter are taken as positions in the
     * list.
     */
    static View row(PodcastsFragment results, Class<?> kind) {
        RecyclerView list = results.requireView().findViewById(R.id.podcasts_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int row = 0;
        while (!kind.isInstance(results.resultsAdapter.items.get(row))) row++;
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void aTappedEpisodeHitPlaysAndLongPressedHitsGoToAPlaylist() throws InterruptedException {
        PodcastsFragment results = search("tomatoes");
        View episodeRow = row(results, EpisodeItem.class);
        episodeRow.performClick();
        android.content.Intent started;
        // Drains started services in order and skips any that are not the play-episode action;
        // null ends the loop when none is left.
        do started = shadowOf(results.requireActivity().getApplication()).getNextStartedService();
        while (started != null && !"com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE".equals(started.getAction()));
        assertEquals("Tomatoes under glass", ((Episode) started.getParcelableExtra("com.example.bbcradioplayer.EXTRA_EPISODE")).title);

        // The long press comes before the add-to-playlist button. The playlist made in between
        // must be the dialog's first choice, which item 0 picks.
        episodeRow.performLongClick();
        Playlist playlist = DownloadRecorder.createPlaylist(results.requireContext(), "Greenhouse");
        results.requireView().findViewById(R.id.podcasts_add_to_playlist).performClick();
        android.widget.ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<EpisodeEntry> added = DownloadRecorder.getPlaylistEpisodes(results.requireContext(), playlist.id);
        assertEquals("Tomatoes under glass", added.get(0).title);
    }

    /** With a matching episode in the local index, the search still lists its podcast hits, and counts the rows it lists. */
    @Test
    public void aSearchListsThePodcastHitsBesideAnIndexedEpisode() throws InterruptedException {
        PodcastsFragment catalogue = show();
        // The science feed in the index, as the background indexing leaves it ("through" is in an episode's description).
        for (Podcast p : catalogue.allPodcasts) if (p.id.equals("p02science")) catalogue.repository.fetchEpisodes(p);
        PodcastsFragment results = search(catalogue, "through");
        List<String> podcasts = new ArrayList<>();
        for (Object item : results.resultsAdapter.items) if (item instanceof PodcastItem) podcasts.add(((PodcastItem) item).podcast.id);
        // Sorted so that the check ignores result order.
        java.util.Collections.sort(podcasts);
        assertEquals(List.of("p02science", "p04puzzle"), podcasts);
        // The status counts all listed rows: the two podcast hits plus one more.
        assertEquals("3 results", ((TextView) results.requireView().findViewById(R.id.podcasts_status)).getText().toString());
    }

    @Test
    public void aSearchIsSavedWithTheEpisodesItFound() throws InterruptedException {
        PodcastsFragment results = search("tomatoes");
        results.requireView().findViewById(R.id.podcasts_save_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first saved search, so the test relies on it being the only one or the one
        // listed first.
        SavedSearch saved = DownloadRecorder.getSavedSearches(results.requireContext()).get(0);
        assertEquals("tomatoes", saved.query);
        // The episodes found now are marked seen, so only later ones count as new matches.
        for (Object item : results.resultsAdapter.items) {
            if (item instanceof EpisodeItem) assertTrue(saved.lastSeenEpisodeIds.contains(((EpisodeItem) item).episode.id));
        }
        // A non-empty set rules out a save that marked nothing, which the loop above would also
        // let pass when no episode rows were listed.
        assertTrue(saved.lastSeenEpisodeIds.size() > 0);
    }

    @Test
    public void theShuffleButtonOpensAPodcastOfTheCatalogue() throws InterruptedException {
        PodcastsFragment catalogue = show();
        catalogue.requireView().findViewById(R.id.podcasts_shuffle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One idle is enough: the detail is in the container straight after the click.
        assertTrue(catalogue.getParentFragmentManager().findFragmentById(R.id.fragment_container) instanceof PodcastDetailFragment);
    }

    @Test
    public void englishOnlyLeavesOutAPodcastDetectedAsAnotherLanguage() throws InterruptedException {
        PodcastsFragment catalogue = show();
        waitFor(() -> catalogue.loadJob.isCompleted());
        android.content.Context context = catalogue.requireContext();
        Podcast science = null;
        for (Podcast p : catalogue.allPodcasts) if (p.id.equals("p02science")) science = p;
        // LanguageDetector's stored result for this feed: not English, checked now.
        String key = String.valueOf((science.feedUrl.isEmpty() ? science.id : science.feedUrl).hashCode());
        context.getSharedPreferences("language_detector_cache_v4", 0).edit().putLong(key, System.currentTimeMillis()).putBoolean(key + "_res", false).commit();
        // The filter setting is committed before the tab change that applies it.
        context.getSharedPreferences("podcast_filter_prefs", 0).edit().putBoolean("exclude_non_english", true).commit();
        TabLayout tabs = catalogue.requireView().findViewById(R.id.podcasts_tabs);
        tabs.selectTab(tabs.getTabAt(4));
        // Waits until all four podcasts have a language entry, so the filter has seen each of
        // them.
        waitFor(() -> catalogue.languageMap.size() == 4);
        // Three of four remain: only the science podcast, marked as not English, is left out.
        assertEquals(3, ids(catalogue).size());
        assertTrue(!ids(catalogue).contains("p02science"));
    }

    /** Types into the results' search field; the search starts after a short pause in typing. */
    static void type(PodcastsFragment results, String text) {
        ((android.widget.AutoCompleteTextView) results.requireView().findViewById(R.id.podcasts_search_field)).setText(text);
        // idleFor moves the main looper's clock 200 ms ahead and runs the delayed tasks due by
        // then, so a search delay shorter than that fires.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    @Test
    public void theSearchFieldSearchesAsOneTypesAndKeepsTheQueryAsASuggestion() throws InterruptedException {
        PodcastsFragment results = search("tomatoes");
        type(results, "worms");
        // Treats a null adapter as not found, so the wait keeps polling while the results are
        // rebuilt.
        BooleanSupplier found = () -> {
            for (Object item : results.resultsAdapter == null ? List.of() : results.resultsAdapter.items) {
                if (item instanceof EpisodeItem && ((EpisodeItem) item).episode.title.equals("Composting with worms")) return true;
            }
            return false;
        };
        waitFor(found);
        assertTrue(found.getAsBoolean());
        // The typed query is the first stored query, ahead of the earlier tomatoes search.
        assertEquals("worms", loader.PlaylistLoader.getQueries(new loader.PlaylistLoader(results.requireContext())).get(0));
    }

    @Test
    public void anEpisodeHitOfTheTypedSearchPlaysOnATap() throws InterruptedException {
        PodcastsFragment results = search("tomatoes");
        type(results, "worms");
        // episodeLoadFinished makes sure the rows belong to the worms search, not to the earlier
        // tomatoes results.
        waitFor(() -> results.resultsAdapter != null && results.episodeLoadFinished);
        row(results, EpisodeItem.class).performClick();
        android.content.Intent started;
        do started = shadowOf(results.requireActivity().getApplication()).getNextStartedService();
        while (started != null && !"com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE".equals(started.getAction()));
        assertEquals("Composting with worms", ((Episode) started.getParcelableExtra("com.example.bbcradioplayer.EXTRA_EPISODE")).title);
    }

    @Test
    public void aLongPressedPodcastHitOffersToSubscribe() throws InterruptedException {
        PodcastsFragment results = search("puzzles");
        row(results, PodcastItem.class).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DownloadRecorder.isSubscribed(results.requireContext(), "p04puzzle"));
    }
}
