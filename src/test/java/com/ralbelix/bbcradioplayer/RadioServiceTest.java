package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;

import androidx.media.MediaBrowserServiceCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.podcast.Episode;
import app.podcast.PlaybackState;
import app.podcast.PodcastSubscriptions;
import app.podcast.StationCatalog;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RadioServiceTest {
    /** Runs the main looper until the condition holds (background fetches post back to it). */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ServiceController<RadioService> start(Intent intent) {
        return Robolectric.buildService(RadioService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void stationIntentPlaysItsStreamAndReportsStationAndShow() throws Exception {
        // The intent MainActivity's station list sends (as QualityCheckListener does).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadioService.class)
                .setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION")
                .putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", "radio2");
        RadioService service = start(intent).get();
        // The session's own metadata isn't readable back under Robolectric; the service publishes
        // the same title and subtitle to the app's screens through PlaybackState.
        idleUntil(() -> PlaybackState.currentShow != null && !PlaybackState.currentShow.title.isEmpty()
                && PlaybackState.nowPlaying.subtitle != null && !PlaybackState.nowPlaying.subtitle.isEmpty());

        String uri = service.player.player.getCurrentMediaItem().localConfiguration.uri.toString();
        assertEquals(StationCatalog.findStation("radio2").getStreamUrls(app.podcast.DownloadRecorder.detectQuality(service)).get(0), uri);
        assertTrue(uri.startsWith("http://127.0.0.1:8765/"));
        assertEquals("Radio 2", PlaybackState.nowPlaying.title);
        assertEquals(PlaybackState.currentShow.getDisplayTitle(), PlaybackState.nowPlaying.subtitle);
        // Asked to play (the stand-in's short stream may already have ended under Robolectric).
        assertTrue(service.player.u());
    }

    @Test
    public void episodeKeepsItsPositionWhenStoppedAndResumedAndNowPlayingShowsIt() throws Exception {
        Episode episode = new Episode("ep-keep", "Kept Episode", "", "https://podcasts.example/audio/ep-keep.wav", "",
                "Mon, 07 Dec 2026 10:00:00 GMT", 1, "pod1");
        Intent play = new Intent(RuntimeEnvironment.getApplication(), RadioService.class)
                .setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE")
                .putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", episode)
                .putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", "Test Podcast");
        ServiceController<RadioService> controller = start(play);
        RadioService service = controller.get();
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_PAUSE"), 0, 2);
        idleUntil(() -> service.player.player.getDuration() > 0);
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_SEEK_DELTA")
                .putExtra("com.example.bbcradioplayer.EXTRA_SEEK_DELTA", 500L), 0, 2);
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_STOP"), 0, 3);
        shadowOf(Looper.getMainLooper()).idle();

        service.onStartCommand(play, 0, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500L, app.podcast.DownloadRecorder.getPlaybackProgress(service, "ep-keep"));
        assertTrue(service.player.player.getCurrentPosition() >= 500L);

        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        assertEquals("Kept Episode", activity.titleView.getText().toString());
        assertEquals("Test Podcast", activity.subtitleView.getText().toString());
        assertEquals(500f / 60000f, activity.seekBar.getValue(), 0.001f);
    }

    @Test
    public void browseTreeListsFavouritesStationsAndSubscribedPodcasts() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        app.podcast.DownloadRecorder.toggleFavoriteStation(context, "radio4");
        String podcastId = new app.podcast.PodcastRepository(context).getPodcasts().get(0).id;
        PodcastSubscriptions.toggleSubscription(context, podcastId);
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        ComponentName name = new ComponentName(context, RadioService.class);
        shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));

        List<String> root = new ArrayList<>(), favourites = new ArrayList<>(), stations = new ArrayList<>(), subscribed = new ArrayList<>();
        MediaBrowserCompat[] browser = new MediaBrowserCompat[1];
        browser[0] = new MediaBrowserCompat(context, name, new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                for (Object[] page : new Object[][]{{"root", root}, {"favorites", favourites}, {"all_stations", stations}, {"podcasts_subscribed", subscribed}}) {
                    browser[0].subscribe((String) page[0], new MediaBrowserCompat.SubscriptionCallback() {
                        @Override
                        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                            for (MediaBrowserCompat.MediaItem item : children) {
                                ((List<String>) page[1]).add(item.getMediaId());
                            }
                        }
                    });
                }
            }
        }, null);
        browser[0].connect();
        idleUntil(() -> root.size() >= 3 && !favourites.isEmpty() && !subscribed.isEmpty() && !stations.isEmpty());

        assertEquals(java.util.Arrays.asList("favorites", "all_stations", "podcasts"), root.subList(0, 3));
        assertEquals(java.util.Collections.singletonList("radio4"), favourites);
        assertEquals(StationCatalog.all().size(), stations.size());
        assertEquals("podcast_" + podcastId, subscribed.get(0));
    }
}
