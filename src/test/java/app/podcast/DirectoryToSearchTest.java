/*
 * Runs the catalogue, feed and subscription steps in order and then a full-text query. The search
 * can pass only if those earlier calls stored the episode in EpisodeDatabase, since nothing else
 * in the test writes to it.
 */
package app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.search.EpisodeDatabase;
import app.search.EpisodeFts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * One podcast goes directory -> feed -> subscribe through the stub server (fetchPodcastDirectory,
 * fetchRssEpisodes), and its episode is found by a full-text search of a word of its title.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryToSearchTest {
    @Test
    public void podcastFromDirectoryIsSubscribedAndItsEpisodeFound() {
        Context context = RuntimeEnvironment.getApplication();
        PodcastRepository repository = new PodcastRepository(context);
        Podcast podcast = null;
        // The loop keeps the last podcast with this id; assertNotNull then fails if the directory
        // lacks it.
        for (Podcast p : repository.fetchPodcasts(true)) {
            if (p.id.equals("p02science")) podcast = p;
        }
        assertNotNull(podcast);

        List<Episode> episodes = repository.fetchEpisodes(podcast);
        assertEquals(4, episodes.size());
        PodcastSubscriptions.subscribe(context, podcast.id);
        assertTrue(PodcastSubscriptions.isSubscribed(context, podcast.id));

        // Searches the shared database instance for one word, capped at 30 hits. Exactly one hit,
        // with the right episode and podcast ids, rules out a duplicate from indexing twice.
        List<EpisodeFts> hits = EpisodeDatabase.search(EpisodeDatabase.getInstance(context), "octopus", 30);
        assertEquals(1, hits.size());
        assertEquals("e02octopus", hits.get(0).id);
        assertEquals(podcast.id, hits.get(0).podcastId);
    }
}
