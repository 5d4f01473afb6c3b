package app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PodcastsFragmentTest {
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PodcastsFragment show() throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        PodcastsFragment fragment = new PodcastsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        waitFor(() -> fragment.podcastAdapter.getItemCount() > 0);
        return fragment;
    }

    @Test
    public void catalogueListsTheDirectoryAndSortsItByTitle() throws InterruptedException {
        PodcastsFragment fragment = show();
        assertEquals(4, fragment.podcastAdapter.getItemCount());
        TabLayout tabs = fragment.requireView().findViewById(R.id.podcasts_tabs);
        tabs.selectTab(tabs.getTabAt(4));
        List<String> titles = new ArrayList<>();
        for (Object p : fragment.podcastAdapter.items) titles.add(PodcastsFragment.normalizeTitle(((Podcast) p).title));
        List<String> sorted = new ArrayList<>(titles);
        java.util.Collections.sort(sorted);
        assertEquals(sorted, titles);
        assertTrue(titles.size() == 4);
    }

    @Test
    public void searchFindsAnEpisodeByAWordOfItsTitle() throws InterruptedException {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.fragment_container);
        activity.setContentView(container);
        SearchDialogFragment search = SearchDialogFragment.newInstance("tomatoes");
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, search).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        PodcastsFragment results = (PodcastsFragment) search.getChildFragmentManager().findFragmentById(R.id.search_results);
        waitFor(() -> results.resultsAdapter != null);
        List<String> titles = new ArrayList<>();
        for (Object item : results.resultsAdapter.items) {
            if (item instanceof EpisodeItem) titles.add(((EpisodeItem) item).episode.title);
        }
        assertTrue(titles.toString(), titles.contains("Tomatoes under glass"));
    }
}
