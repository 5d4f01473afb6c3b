/*
 * Robolectric tests showing that the local server answers the app's requests once each URL goes
 * through ServerUrls.serverUrl. One calls a Kotlin suspend fetch from Java through runBlocking and
 * checks the parsed feed. One sends raw GET and POST requests through the two helpers and reads
 * computed ratings back through RemoteSearchApi. One checks the index API, the latest-release
 * lookup and the URL shortener. The helpers rewrite each URL and assert status 200 for GET and 201
 * for POST.
 */
package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.podcast.DownloadRecorder;
import app.podcast.GitHubReleaseInfo;
import app.podcast.PodcastBoundsEntry;
import app.podcast.RatingInfo;
import app.podcast.RemoteSearchApi;
import app.podcast.RssLanguageFetchKt;
import app.podcast.ServerUrls;
import app.podcast.UpdateCheckTaskKt;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** stubs/server answers the app's own fetch and plain requests through serverUrl() from each request. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    @Test
    public void feedFetchedByTheAppIsTheRequestedPodcast() throws Exception {
        // A suspend function takes its continuation as a trailing parameter, so the lambda passes
        // on the one runBlocking provides.
        Pair<String, ? extends List<String>> feed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> RssLanguageFetchKt.fetchRssForLanguage("https://podcasts.example/feeds/p02science.rss", continuation));
        // The pair holds the feed's language first and its item strings second.
        assertEquals("en-gb", feed.getFirst());
        assertEquals(4, feed.getSecond().size());
        assertTrue(feed.getSecond().get(0).startsWith("Glaciers retreating in Patagonia"));
    }

    @Test
    public void searchAndRatingsAreComputedFromTheRequest() throws Exception {
        String api = "https://podcast-index.example:8443";
        // URLEncoder turns the space into '+' and leaves the '-' as is. The minus term is expected
        // to exclude the politics episode, checked on the next line.
        String hits = get(api + "/search?q=" + URLEncoder.encode("climate -politics", "UTF-8"));
        assertTrue(hits.contains("Climate change and coral reefs") && hits.contains("Glaciers retreating"));
        assertTrue(!hits.contains("village politics"));
        // A fresh id per run keeps ratings posted earlier to the same server out of the average.
        String id = "p" + System.nanoTime();
        post("https://analytics.example:8443/rating", "{\"podcast_id\":\"" + id + "\",\"rating\":5}");
        post("https://analytics.example:8443/rating", "{\"podcast_id\":\"" + id + "\",\"rating\":2}");
        RatingInfo rating = new RemoteSearchApi(RuntimeEnvironment.getApplication()).fetchRatings(Collections.singletonList(id)).get(id);
        // Two ratings, 5 and 2, average (5 + 2) / 2 = 3.5.
        assertEquals(3.5, rating.rating, 0.001);
        assertEquals(2, rating.count);
    }

    @Test
    public void indexApiReleasesAndShortenerAnswerTheProgramsOwnCalls() throws Exception {
        RemoteSearchApi api = new RemoteSearchApi(RuntimeEnvironment.getApplication());
        // The cast is needed because the map's values come back without the entry type.
        PodcastBoundsEntry bounds = (PodcastBoundsEntry) api.fetchSummary(true).podcastBounds.get("p02science");
        assertTrue(bounds.earliest > 0 && bounds.earliest < bounds.latest);
        assertEquals("Late Night Puzzles", api.fetchSnapshot(true).titles.get("p04puzzle"));
        // Asking for two ranks must return exactly two.
        assertEquals(2, api.fetchPopularRanks(2, true).idRanks.size());
        // The release's phone APK, not the Wear one listed first.
        GitHubReleaseInfo release = UpdateCheckTaskKt.fetchLatestRelease();
        assertEquals("9.9.0", release.version);
        // The release lists more than one asset, and the phone APK must be the one chosen.
        assertTrue(release.apkUrl.endsWith("/british-radio-player.apk"));
        String link = DownloadRecorder.shortenUrl("https://player.example/#/e/e02glacier");
        assertTrue(link.startsWith("https://is.gd/"));
        // Shortening the same URL twice must give the same link.
        assertEquals(link, DownloadRecorder.shortenUrl("https://player.example/#/e/e02glacier"));
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrls.serverUrl(url)).openConnection();
        // The status is checked before the body is read.
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrls.serverUrl(url)).openConnection();
        c.setRequestMethod("POST");
        // setDoOutput is needed to write a request body. The try-with-resources closes the stream
        // before the status is read.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(201, c.getResponseCode());
    }
}
