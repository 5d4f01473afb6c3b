package app.analytics;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralbelix.bbcradioplayer.RadioService;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.podcast.AnalyticsConsentListener;
import app.podcast.Episode;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsConsentTest {
    /** The plays the stand-in has counted for a podcast (catalogue plays plus analytics events). */
    private static int plays(String podcastId) throws Exception {
        try (InputStream in = new URL(System.getProperty("radioplayer.server") + "/podcast-index.example:8443/popular?limit=1000").openStream()) {
            JSONArray podcasts = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("podcasts");
            for (int i = 0; i < podcasts.length(); i++) {
                if (podcasts.getJSONObject(i).getString("id").equals(podcastId)) {
                    return podcasts.getJSONObject(i).getInt("plays");
                }
            }
            return 0;
        }
    }

    @Test
    public void nothingIsSentUntilTheUserConsents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Analytics analytics = new Analytics(app);
        String podcastId = new JSONObject(new String(new URL(System.getProperty("radioplayer.server") + "/podcast-index.example:8443/popular?limit=1").openStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONArray("podcasts").getJSONObject(0).getString("id");
        int before = plays(podcastId);
        analytics.trackEpisodePlay("ep-consent-test", podcastId, null, "An episode");
        assertEquals(before, plays(podcastId));
        new AnalyticsConsentListener(analytics, 0).onClick(null, 0);
        analytics.trackEpisodePlay("ep-consent-test", podcastId, null, "An episode");
        assertEquals(before + 1, plays(podcastId));
    }

    @Test
    public void anEpisodeTheServicePlaysIsCountedOnceTheUserConsented() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AnalyticsConsentListener(new Analytics(app), 0).onClick(null, 0);
        int before = plays("p01garden");
        Episode episode = new Episode("ep-counted", "Counted", "", "https://podcasts.example/audio/ep-counted.wav", "", "Mon, 07 Dec 2026 10:00:00 GMT", 1, "p01garden");
        Robolectric.buildService(RadioService.class, new Intent(app, RadioService.class).setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE")
                .putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", episode)).create().startCommand(0, 1);
        for (int i = 0; i < 100 && plays("p01garden") == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(before + 1, plays("p01garden"));
    }
}
