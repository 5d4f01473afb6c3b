package app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.search.EpisodeDatabase;
import app.search.EpisodeFts;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One podcast goes directory -> feed -> subscribe, and its episode is found by full-text search. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryToSearchTest {
    private static final String OPML = "<?xml version=\"1.0\"?><opml version=\"1.1\"><body><outline text=\"Science\">"
            + "<outline type=\"rss\" text=\"Deep Sea Stories\" description=\"Tales from the ocean floor\""
            + " xmlUrl=\"http://podcasts.example/p0aa11bb.rss\" htmlUrl=\"http://podcasts.example/p0aa11bb\""
            + " imageHref=\"http://img.example/deep.jpg\" typicalDurationMins=\"28\" bbcgenres=\"Science\"/>"
            + "</outline></body></opml>";
    private static final String RSS = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Deep Sea Stories</title>"
            + "<item><title>Whales singing at midnight</title><description>Recordings from the deep</description>"
            + "<enclosure url=\"http://media.example/p0ep0001.mp3\" type=\"audio/mpeg\"/>"
            + "<guid>urn:example:p0ep0001</guid><pubDate>Tue, 01 Dec 2026 06:00:00 GMT</pubDate></item>"
            + "</channel></rss>";

    @Test
    public void podcastFromDirectoryIsSubscribedAndItsEpisodeFound() {
        Context context = RuntimeEnvironment.getApplication();
        List<Podcast> directory = DownloadRecorder.parseOpmlPodcasts(stream(OPML));
        new PodcastRepository(context).savePodcasts(directory);
        Podcast podcast = new PodcastRepository(context).fetchPodcasts(false).get(0);
        assertEquals("p0aa11bb", podcast.id);

        List<Episode> episodes = DownloadRecorder.parseRssFeed(stream(RSS), podcast.id);
        EpisodeDatabase.getInstance(context).indexEpisodes(episodes);
        PodcastSubscriptions.subscribe(context, podcast.id);
        assertTrue(PodcastSubscriptions.isSubscribed(context, podcast.id));

        List<EpisodeFts> hits = EpisodeDatabase.search(EpisodeDatabase.getInstance(context), "whales", 30);
        assertEquals(1, hits.size());
        assertEquals("p0ep0001", hits.get(0).id);
        assertEquals(podcast.id, hits.get(0).podcastId);
        assertEquals(1, EpisodeDatabase.getInstance(context).getEpisodeCount());
    }

    private static ByteArrayInputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
