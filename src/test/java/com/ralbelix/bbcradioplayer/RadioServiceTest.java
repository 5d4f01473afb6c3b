/*
 * Robolectric tests that drive RadioService from end to end: through intents sent to
 * onStartCommand, taps on MainActivity and NowPlayingActivity, the notification's action intents,
 * the media session's callback and a bound MediaBrowserCompat. The looper runs in paused mode, so
 * main-looper work posted by the service or its background fetches runs only when a test idles it.
 * The helpers idleUntil and awaitArtworkRebuilds control that idling, with and without moving the
 * clock. Results are read back from the service's fields, the static PlaybackState holders,
 * DownloadRecorder's stored progress and playlists, shared preferences and the watch's Data Layer
 * item. Most tests end by destroying the service or stopping its playback.
 */
package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.recyclerview.widget.RecyclerView;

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
    /**
     * Runs before every test, so each one starts from the same launch-time setup MainActivityTest
     * uses, through that class's static helper.
     */
    @org.junit.Before
    public void declineTheLaunchUpdateOffer() {
        MainActivityTest.declineTheLaunchUpdateOffer();
    }

    /**
     * Runs the main looper until the condition holds (background fetches post back to it), up to a
     * minute; the clock moves on too, for the player's thread waits on it, slowly enough that a
     * loaded machine doesn't reach the stream's 15 s retry.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is fixed once, in wall time. A condition that never holds just ends the
        // loop after a minute without failing here; the caller's own assertion reports it. Each
        // pass takes at least 50 ms of real time, so a full minute makes at most about 1200 passes
        // of 10 ms each, which moves the clock by at most about 12 s.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !done.getAsBoolean();) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(50);
        }
        // Runs whatever is already due without moving the clock, so work posted after the last
        // check still runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The state data item put for the watch (the in-process Data Layer stand-in keeps it). */
    private static com.google.android.gms.wearable.DataMap watchState() {
        // getResult is called without awaiting the task, so this relies on the Data Layer task
        // being complete already when it runs.
        return com.google.android.gms.wearable.DataMapItem.fromDataItem(com.google.android.gms.wearable.Wearable.getDataClient(RuntimeEnvironment.getApplication())
                .getDataItem(android.net.Uri.parse("wear://local/bbcradioplayer/state")).getResult()).getDataMap();
    }

    private static ServiceController<RadioService> start(Intent intent) {
        // Start id 1 is used here, so tests that send more commands to onStartCommand themselves
        // use ids from 2 upward. The controller is returned so the caller can destroy the service
        // later.
        return Robolectric.buildService(RadioService.class, intent).create().startCommand(0, 1);
    }

    /** The intent that plays an episode, given without its podcast's title or image. */
    private static Intent playEpisode(android.content.Context context, Episode episode) {
        // The episode travels as a parcelable extra. Tests that need it back read it from the same
        // key with getParcelableExtra.
        return new Intent(context, RadioService.class).setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE").putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", episode);
    }

    /** The catalogue's first podcast's episodes, from the stand-in's feed. */
    private static List<Episode> firstPodcastsEpisodes(android.content.Context context) {
        app.podcast.PodcastRepository repository = new app.podcast.PodcastRepository(context);
        // Loads the episodes synchronously, on the test's thread.
        return repository.loadEpisodes(repository.getPodcasts().get(0));
    }

    /** The service started by a play intent for the station, as the main screen sends it. */
    private static RadioService playingStation(String stationId) {
        // Builds the intent straight from the application rather than from a click. Only the
        // service is returned, not its controller, so callers end with stopPlayback.
        return start(new Intent(RuntimeEnvironment.getApplication(), RadioService.class).setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION")
                .putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", stationId)).get();
    }

    /** Opens the podcast's details on the main screen and taps its first episode: the service's start intent. */
    private static Intent tapFirstEpisode(MainActivity activity, app.podcast.Podcast podcast) throws InterruptedException {
        // The podcast is passed with a supplier that yields null. The idle lets the fragment
        // transaction commit, so the fragment can be found by its tag just below.
        MainActivity.openPodcastDetails(activity, podcast, () -> null);
        shadowOf(Looper.getMainLooper()).idle();
        app.podcast.PodcastDetailFragment detail = (app.podcast.PodcastDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("podcast_detail");
        // The adapter is filled after a background load, so this waits until it exists and holds
        // at least one episode.
        idleUntil(() -> detail.episodeAdapter != null && detail.episodeAdapter.getItemCount() > 0);
        // Looked up by the numeric view id as it stands.
        RecyclerView episodes = detail.requireView().findViewById(2131296496);
        // A RecyclerView binds no view holders until it has been measured and laid out. Without
        // these two calls, findViewHolderForAdapterPosition would give null and the click would
        // fail.
        episodes.measure(1080, 4000);
        episodes.layout(0, 0, 1080, 4000);
        episodes.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The shadow records the intent the click passed to startService. That intent is returned
        // unsent, so each caller starts the service with it itself.
        return shadowOf(activity).getNextStartedService();
    }

    /** The items of one page of the service's browse tree, as a media browser (Android Auto) gets them. */
    private static List<MediaBrowserCompat.MediaItem> browse(RadioService service, String parentId) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(context, RadioService.class);
        // The shadow application hands back this service's own binder for the component.
        // MediaBrowserCompat's bindService then connects in process to this very instance.
        shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        // A one-element array lets the anonymous callback reach the browser that is still being
        // constructed, since a captured local must be effectively final.
        MediaBrowserCompat[] browser = new MediaBrowserCompat[1];
        browser[0] = new MediaBrowserCompat(context, name, new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                // Subscribing is possible only once the connection is up, so it happens inside
                // onConnected.
                browser[0].subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
                    @Override
                    public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
                        items.addAll(children);
                    }
                });
            }
        }, null);
        browser[0].connect();
        // A page with no children never makes this true. It then waits the full minute and returns
        // an empty list.
        idleUntil(() -> !items.isEmpty());
        return items;
    }

    @Test
    public void stationTappedInMainActivityPlaysItsStreamAndReportsStationAndShow() throws Exception {
        // Rebuilds the main screen, lays out its station list and clicks the third row (position
        // 2). Its assertions below show it is the station with id radio2, named Radio 2.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.stations_list);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Only created here, not started, so the session callback below is registered before the
        // first command runs.
        ServiceController<RadioService> controller = Robolectric.buildService(RadioService.class, shadowOf(activity).getNextStartedService()).create();
        RadioService service = controller.get();
        // Each state the session takes, from before the stream starts (the stand-in's stream is short and may end before the first idle).
        List<Integer> states = new ArrayList<>();
        service.mediaSession.getController().registerCallback(new android.support.v4.media.session.MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                states.add(state.getState());
            }
        });
        controller.startCommand(0, 1);
        // Waits for both the PLAYING state and a non-empty current show title, so the subtitle
        // checked below has already been fetched.
        idleUntil(() -> states.contains(PlaybackStateCompat.STATE_PLAYING) && !PlaybackState.currentShow.title.isEmpty());

        // player.player is the underlying media3 player. The stream URI comes from its current
        // item's local configuration.
        String uri = service.player.player.getCurrentMediaItem().localConfiguration.uri.toString();
        // The expected URL is the first of radio2's stream URLs for the quality that detectQuality
        // picks for this service.
        assertEquals(StationCatalog.findStation("radio2").getStreamUrls(app.podcast.DownloadRecorder.detectQuality(service)).get(0), uri);
        // The stream must be served from the base URL in the radioplayer.server system property.
        assertTrue(uri.startsWith(System.getProperty("radioplayer.server") + "/"));
        assertTrue(states.toString(), states.contains(PlaybackStateCompat.STATE_PLAYING));
        // The session's metadata isn't readable back under Robolectric; updateMetadata publishes the
        // same title and subtitle to the app's screens through PlaybackState.
        assertEquals("Radio 2", PlaybackState.nowPlaying.title);
        assertEquals(PlaybackState.currentShow.getDisplayTitle(), PlaybackState.nowPlaying.subtitle);
        // A pause from outside the screen (the notification) reaches the mini-player.
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_PAUSE"), 0, 2);
        android.widget.TextView playPause = activity.findViewById(R.id.mini_player_play_pause);
        // The mini-player's button on the still-open activity must read as the Play label once
        // paused.
        assertEquals(activity.getString(R.string.action_play), playPause.getText().toString());
        // A play from there shows as Pause once the player is ready, not at the next show-info update.
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_PLAY"), 0, 3);
        List<String> shown = new ArrayList<>();
        // Listens only from after the play command. The button text is recorded at each
        // STATE_READY, and exactly one entry holding the Pause label is expected.
        service.player.player.addListener(new androidx.media3.common.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == androidx.media3.common.Player.STATE_READY) shown.add(playPause.getText().toString());
            }
        });
        idleUntil(() -> !shown.isEmpty());
        assertEquals(List.of(activity.getString(R.string.action_pause)), shown);
    }

    @Test
    public void songHeardOnAStationIsListedInTheSongsTabAndLookedUpOnMusicServices() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.stations_list);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Starting the service is enough for the song to reach the Songs tab. The nav and tab
        // clicks open that list in the library view.
        RadioService service = start(shadowOf(activity).getNextStartedService()).get();
        activity.findViewById(R.id.nav_favorites).performClick();
        activity.findViewById(R.id.fav_tab_songs).performClick();
        RecyclerView songs = activity.libraryList();
        // The songs list fills asynchronously, so this waits for its first item.
        idleUntil(() -> songs.getAdapter().getItemCount() > 0);

        songs.measure(1080, 4000);
        songs.layout(0, 0, 1080, 4000);
        // The library's EpisodeAdapter holds songs in its episodes list, so its first entry is
        // cast to Song.
        app.podcast.Song song = (app.podcast.Song) ((app.podcast.EpisodeAdapter) songs.getAdapter()).episodes.get(0);
        assertEquals("Radio 2", song.stationName);
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the song opens an AlertDialog of lookup options. Its first row is built through
        // the list's adapter so that row's icon can be inspected.
        android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        android.view.View row = options.getAdapter().getView(0, null, options);
        android.widget.ImageView icon = row.findViewById(R.id.optionIcon);
        // The service's icon, fetched from the favicon server in place of the placeholder.
        idleUntil(() -> icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertTrue(icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        options.performItemClick(row, 0, 0);
        // The first option opens a search URL for the artist and track, joined by one space and
        // URI-encoded as one term.
        assertEquals("https://open.spotify.com/search/" + android.net.Uri.encode(song.artist + " " + song.track),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Only the service instance is at hand, with no controller, so it is torn down by calling
        // onDestroy directly.
        service.onDestroy();
    }

    @Test
    public void episodePlayedFromItsPodcastKeepsItsPositionWhenStoppedAndResumedAndNowPlayingShowsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.podcast.Podcast podcast = new app.podcast.PodcastRepository(activity).getPodcasts().get(0);
        Intent play = tapFirstEpisode(activity, podcast);
        // The episode that the tap put into the intent, read back for the id and title checks
        // below.
        Episode episode = play.getParcelableExtra("com.example.bbcradioplayer.EXTRA_EPISODE");
        ServiceController<RadioService> controller = start(play);
        RadioService service = controller.get();
        // Paused at once, so the seek below starts from position 0. The wait for a positive
        // duration ensures the media is prepared before seeking.
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_PAUSE"), 0, 2);
        idleUntil(() -> service.player.player.getDuration() > 0);
        // Seeks 500 ms forward from 0. The stop that follows must store that position as the
        // episode's progress.
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_SEEK_DELTA")
                .putExtra("com.example.bbcradioplayer.EXTRA_SEEK_DELTA", 500L), 0, 2);
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_STOP"), 0, 3);
        shadowOf(Looper.getMainLooper()).idle();

        // The same play intent, resent with start id 4, must resume from the stored 500 ms rather
        // than from the start.
        service.onStartCommand(play, 0, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500L, app.podcast.DownloadRecorder.getPlaybackProgress(service, episode.id));
        assertTrue(service.player.player.getCurrentPosition() >= 500L);
        // Paused, so the second-long episode doesn't end meanwhile.
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_PAUSE"), 0, 5);

        NowPlayingActivity nowPlaying = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        assertEquals(episode.title, nowPlaying.titleView.getText().toString());
        assertEquals(podcast.title, nowPlaying.subtitleView.getText().toString());
        // The seek bar holds a fraction computed from the feed's durationMins, not from the
        // player's duration. With a one-minute episode, for example, it would be 500 / 60000,
        // about 0.0083, checked within 0.001.
        assertEquals(500f / (episode.durationMins * 60000f), nowPlaying.seekBar.getValue(), 0.001f);

        // Previous rewinds to the start; after Stop the episode starts there again.
        for (String action : new String[]{"ACTION_SKIP_TO_PREVIOUS", "ACTION_STOP"}) {
            // Both actions share start id 5. Previous must rewind, so the Stop that follows stores
            // progress 0.
            service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer." + action), 0, 5);
        }
        service.onStartCommand(play, 0, 6);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored progress is back to 0, and the restarted playback sits before the old 500 ms
        // mark.
        assertEquals(0L, app.podcast.DownloadRecorder.getPlaybackProgress(service, episode.id));
        assertTrue(service.player.player.getCurrentPosition() < 500L);
        controller.destroy();
    }

    @Test
    public void playlistEpisodeTappedPlaysOnInTheShownOrderAndBothGoInTheHistory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.podcast.PodcastRepository repository = new app.podcast.PodcastRepository(activity);
        app.podcast.Podcast podcast = repository.getPodcasts().get(0);
        List<Episode> episodes = repository.loadEpisodes(podcast);
        // Creates a playlist with the first two episodes, added in feed order.
        app.podcast.Playlist playlist = app.podcast.DownloadRecorder.createPlaylist(activity, "Car");
        app.podcast.DownloadRecorder.addToPlaylist(activity, playlist.id, episodes.get(0), podcast.title);
        app.podcast.DownloadRecorder.addToPlaylist(activity, playlist.id, episodes.get(1), podcast.title);
        // By title the second episode ("Composting…") shows first; the playlist keeps them by id.
        activity.getSharedPreferences("playlist_sort_prefs", 0).edit().putString("sort_" + playlist.id, "title").apply();
        // Points the activity at the new playlist and rebuilds its library list from it.
        activity.playlistId = playlist.id;
        activity.refreshPlaylistView();
        RecyclerView list = activity.libraryList();
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        // Position 0 under title order is the second feed episode. Playing on in that order
        // reaches the first feed episode second.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ServiceController<RadioService> controller = start(shadowOf(activity).getNextStartedService());
        // Waits for the first feed episode to count as played, which it can only do once playback
        // has moved on to it.
        idleUntil(() -> app.podcast.DownloadRecorder.isEpisodePlayed(activity, episodes.get(0).id));

        assertTrue(app.podcast.DownloadRecorder.isEpisodePlayed(activity, episodes.get(0).id));
        activity.findViewById(R.id.fav_tab_history).performClick();
        // The history tab shows both episodes, each once.
        assertEquals(2, activity.libraryList().getAdapter().getItemCount());
        List<String> history = new ArrayList<>();
        app.podcast.IndexedPodcastStore.loadHistory(activity).forEach(e -> history.add(e.id));
        // History comes back most recent first. The first feed episode, played second, therefore
        // leads, and the tapped one follows.
        assertEquals(java.util.Arrays.asList(episodes.get(0).id, episodes.get(1).id), history);
        controller.destroy();
    }

    @Test
    public void episodePlayedToItsEndClearsItsSubscribedPodcastsNewMark() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.podcast.Podcast podcast = new app.podcast.PodcastRepository(activity).getPodcasts().get(0);
        // Subscribes the first podcast. Its id must then appear alone in the watch state's
        // subscribed list.
        PodcastSubscriptions.toggleSubscription(activity, podcast.id);
        // The subscription and, below, the played mark are put in the watch's state data item.
        assertEquals(java.util.Collections.singletonList(podcast.id), watchState().getStringArrayList("subscribed_podcast_ids"));
        Intent play = tapFirstEpisode(activity, podcast);
        Episode episode = play.getParcelableExtra("com.example.bbcradioplayer.EXTRA_EPISODE");
        ServiceController<RadioService> controller = start(play);
        // The stand-in's episode audio lasts a second.
        idleUntil(() -> app.podcast.DownloadRecorder.isEpisodePlayed(activity, episode.id));
        assertTrue(watchState().getStringArrayList("played_episode_ids").contains(episode.id));

        // The subscribed-podcasts page of the browse tree lists this podcast under the "podcast_"
        // prefix and its id.
        MediaBrowserCompat.MediaItem row = browse(controller.get(), "podcasts_subscribed").get(0);
        assertEquals("podcast_" + podcast.id, row.getMediaId());
        // The subtitle must be an empty string, not null, since toString is called on it.
        // Emptiness means the podcast carries no new mark any more.
        assertEquals("", row.getDescription().getSubtitle().toString());
        controller.destroy();
    }

    @Test
    public void aDownloadPlayedToItsEndIsDeletedOnlyWithDeleteOncePlayedOn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.podcast.PodcastRepository repository = new app.podcast.PodcastRepository(activity);
        app.podcast.Podcast podcast = repository.getPodcasts().get(0);
        List<Episode> episodes = repository.loadEpisodes(podcast);
        // Two rounds, each with a different episode. Round 0 turns delete-once-played on, and
        // round 1 leaves it off.
        for (int i = 0; i < 2; i++) {
            boolean deleteOncePlayed = i == 0;
            Episode episode = episodes.get(i);
            // The settings screen is rebuilt each round, and its switches set the preferences the
            // download and the player then read.
            SettingsDetailActivity settings = Robolectric.buildActivity(SettingsDetailActivity.class, new Intent().putExtra("section", "subscriptions")).setup().get();
            ((android.widget.CompoundButton) settings.findViewById(R.id.wifi_only_switch)).setChecked(false);
            ((android.widget.CompoundButton) settings.findViewById(R.id.delete_on_played_switch)).setChecked(deleteOncePlayed);
            // downloadEpisode must accept the request. The wait that follows lets the background
            // download finish before the file path is read.
            assertTrue(app.podcast.DownloadRecorder.downloadEpisode(activity, episode, podcast.title, false, true));
            idleUntil(() -> app.podcast.DownloadRecorder.isEpisodeDownloaded(activity, episode.id));
            java.io.File file = new java.io.File(app.podcast.DownloadRecorder.findDownloadedEpisode(activity, episode.id).localFilePath);

            ServiceController<RadioService> controller = start(playEpisode(activity, episode));
            idleUntil(() -> app.podcast.DownloadRecorder.isEpisodePlayed(activity, episode.id));
            // The file and the download record go together. In round 0 both are gone after
            // playing; in round 1 both remain.
            assertEquals(!deleteOncePlayed, file.exists());
            assertEquals(!deleteOncePlayed, app.podcast.DownloadRecorder.isEpisodeDownloaded(activity, episode.id));
            controller.destroy();
        }
    }

    /** The notification's Play or Pause button. */
    private static android.app.Notification.Action playPause(android.app.NotificationManager manager) {
        // Matches either title, so it finds the button whatever the current play state.
        return button(manager, "Play", "Pause");
    }

    /** The notification's button with one of these titles. */
    private static android.app.Notification.Action button(android.app.NotificationManager manager, String... titles) {
        // Searches the notification posted under id 1. The first action whose title is one of the
        // given ones is returned, or null if none matches.
        for (android.app.Notification.Action action : shadowOf(manager).getNotification(1).actions) {
            if (java.util.Arrays.asList(titles).contains(action.title.toString())) return action;
        }
        return null;
    }

    /** Waits, the main looper and clock standing, until no artwork rebuild (DeferredTask) runs: what they post stays queued. */
    private static void awaitArtworkRebuilds() throws InterruptedException {
        // Scans every live thread's stack for a frame of DeferredTask, and repeats until none
        // shows or a minute has passed. Nothing here idles the looper, so what those tasks post
        // stays queued.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && Thread.getAllStackTraces().values().stream()
                .anyMatch(stack -> java.util.Arrays.stream(stack).anyMatch(f -> f.getClassName().equals("app.podcast.DeferredTask")));) {
            Thread.sleep(50);
        }
    }

    /** Whether the notification is the one rebuilt with the artwork: five buttons and a large icon. */
    private static boolean showsArtwork(android.app.NotificationManager manager) {
        android.app.Notification notification = shadowOf(manager).getNotification(1);
        // Both checks are needed: the notification must exist, and it must carry five buttons and
        // a large icon.
        return notification != null && notification.actions.length == 5 && notification.getLargeIcon() != null;
    }

    @Test
    public void theNotificationOffersPlayOncePausedFromIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceController<RadioService> controller = start(playEpisode(activity, firstPodcastsEpisodes(activity).get(0)));
        RadioService service = controller.get();
        android.app.NotificationManager manager = activity.getSystemService(android.app.NotificationManager.class);
        // Three pause-and-resume rounds on one service. Each round must see Pause, tap it, then
        // see Play.
        for (int round = 0; round < 3; round++) {
            // Besides the player existing and its u() holding, the notification must show Pause
            // before the tap can be made.
            idleUntil(() -> service.player != null && service.player.u() && playPause(manager) != null && "Pause".contentEquals(playPause(manager).title));
            // A tap on the button: its intent delivered to the service.
            service.onStartCommand(shadowOf(playPause(manager).actionIntent).getSavedIntent(), 0, 10 + round);
            // The session reaches PAUSED within the command itself, before any idling.
            assertEquals(PlaybackStateCompat.STATE_PAUSED, service.mediaSession.getController().getPlaybackState().getState());
            // Each change's artwork rebuild (DeferredTask) posts the notification again; once none runs, the last one queued (the pause's) has won.
            // The clock stands meanwhile, so the short episode doesn't end.
            awaitArtworkRebuilds();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Play", playPause(manager).title.toString());
            // Resumes playback, so the next round's wait can see Pause again.
            service.onStartCommand(shadowOf(playPause(manager).actionIntent).getSavedIntent(), 0, 20 + round);
        }
        controller.destroy();
    }

    @Test
    public void episodesPlayedToTheirEndOneAfterAnotherEachShowTheirArtworkAndLeaveNoNotification() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Episode> episodes = firstPodcastsEpisodes(activity);
        android.app.NotificationManager manager = activity.getSystemService(android.app.NotificationManager.class);
        // Autoplay stays "none", so each episode's end stops the service.
        ServiceController<RadioService> controller = start(playEpisode(activity, episodes.get(0)));
        // Three episodes in turn on one controller. The first was started above with start id 1;
        // the later ones are sent to the same service with ids 2 and 3.
        for (int i = 0; i < 3; i++) {
            Episode episode = episodes.get(i);
            if (i > 0) controller.get().onStartCommand(playEpisode(activity, episode), 0, 1 + i);
            // The clock stands while the artwork loads, so the short episode doesn't end first.
            for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !showsArtwork(manager);) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(showsArtwork(manager));
            idleUntil(() -> app.podcast.DownloadRecorder.isEpisodePlayed(activity, episode.id));
            awaitArtworkRebuilds();
            // Three seconds of simulated time let the end of the episode run its delayed work
            // before the stopped state and the missing notification are checked.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
            assertEquals(PlaybackStateCompat.STATE_STOPPED, controller.get().mediaSession.getController().getPlaybackState().getState());
            assertEquals(null, shadowOf(manager).getNotification(1));
        }
        controller.destroy();
    }

    @Test
    public void stopFromTheNotificationBeforeTheArtworkArrivesLeavesNoneAndAStationThenShowsItsArtwork() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceController<RadioService> controller = start(playEpisode(activity, firstPodcastsEpisodes(activity).get(0)));
        RadioService service = controller.get();
        android.app.NotificationManager manager = activity.getSystemService(android.app.NotificationManager.class);
        // The start's artwork rebuild loads the image and queues its notification; Stop is tapped before that runs.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && service.artworkBitmap == null;) Thread.sleep(50);
        awaitArtworkRebuilds();
        // Taps the notification's Stop button through its saved intent, with start id 2, before
        // that queued post has run.
        service.onStartCommand(shadowOf(button(manager, "Stop").actionIntent).getSavedIntent(), 0, 2);
        // Running the queued post and three seconds of delayed work must still leave no
        // notification.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(null, shadowOf(manager).getNotification(1));

        // A station played next shows its notification again, with its show's image.
        service.onStartCommand(new Intent(activity, RadioService.class).setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION")
                .putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", "radio2"), 0, 3);
        // Waits until the artwork notification is back and the service's artwork URI equals the
        // now-playing image URL. The null check keeps equals from being called on a missing URL.
        idleUntil(() -> showsArtwork(manager) && service.nowPlaying.imageUrl != null && service.nowPlaying.imageUrl.equals(service.artworkUri));
        assertTrue(showsArtwork(manager));
        assertEquals(service.nowPlaying.imageUrl, service.artworkUri);
        controller.destroy();
    }

    @Test
    public void stationNamedLikeAPodcastOffersToSubscribeToIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.podcast.PodcastRepository repository = new app.podcast.PodcastRepository(activity);
        app.podcast.Podcast p = repository.getPodcasts().get(0);
        // Saves the first podcast again under its own id but titled "Radio 2", the name of the
        // station clicked below.
        repository.savePodcast(new app.podcast.Podcast(p.id, "Radio 2", p.podcastDescription, p.rssUrl, p.htmlUrl, p.imageUrl, p.getGenres(), p.typicalDurationMins));
        RecyclerView list = activity.findViewById(R.id.stations_list);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        RadioService service = start(shadowOf(activity).getNextStartedService()).get();
        // Waits until the service has matched the playing station to that podcast.
        idleUntil(() -> service.currentPodcast != null);

        PlaybackStateCompat state = service.mediaSession.getController().getPlaybackState();
        // The session's custom action with id SUBSCRIBE_PODCAST must be named Subscribe.
        // findFirst().get() fails the test if there is no such action.
        assertEquals("Subscribe", state.getCustomActions().stream().filter(a -> a.getAction().equals("SUBSCRIBE_PODCAST")).findFirst().get().getName());
        // What the session's callback gets when Android Auto's button is pressed (the framework's
        // controller doesn't reach it under Robolectric).
        new app.podcast.MediaSessionCallback(service).onCustomAction("SUBSCRIBE_PODCAST", null);
        assertTrue(PodcastSubscriptions.isSubscribed(service, p.id));
        // Stopped rather than destroyed: its show-info fetch may still post to the main looper.
        service.stopPlayback();
    }

    @Test
    public void episodeStartedWithoutItsPodcastsTitleShowsItFromTheCatalogue() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        app.podcast.PodcastRepository repository = new app.podcast.PodcastRepository(context);
        // Uses the second catalogue podcast, whose title comes only from the catalogue since the
        // intent lacks it.
        app.podcast.Podcast podcast = repository.getPodcasts().get(1);
        Episode episode = repository.loadEpisodes(podcast).get(0);
        // As the podcast detail screen sends it when it was opened without its podcast.
        ServiceController<RadioService> controller = start(playEpisode(context, episode));
        // The podcast title appears as the subtitle only after the service has looked it up.
        idleUntil(() -> podcast.title.equals(PlaybackState.nowPlaying.subtitle));

        assertEquals(episode.title, PlaybackState.nowPlaying.title);
        assertEquals(podcast.title, PlaybackState.nowPlaying.subtitle);
        controller.destroy();
    }

    @Test
    public void nowPlayingLoadsTheStationShowsArtworkAndChecksItForABlankPlaceholder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.stations_list);
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        RadioService service = start(shadowOf(activity).getNextStartedService()).get();
        // Waits until the published artwork URL points under /shows/, that is, until the show's
        // image has replaced the station's own.
        idleUntil(() -> PlaybackState.artworkUrl != null && PlaybackState.artworkUrl.contains("/shows/"));

        // Built only after the artwork URL is published, so the screen reads the show's image from
        // the start.
        NowPlayingActivity nowPlaying = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        // Robolectric decodes the show's image without its pixels, so it reads as a blank
        // placeholder and the station's letter badge stands in (the layout's own image otherwise).
        idleUntil(() -> nowPlaying.artworkView.getDrawable() instanceof app.podcast.LetterBadgeDrawable);
        assertTrue(nowPlaying.artworkView.getDrawable() instanceof app.podcast.LetterBadgeDrawable);
        // Stopped rather than destroyed: its show-info fetch may still post to the main looper.
        service.stopPlayback();
    }

    @Test
    public void nowPlayingShowsThePlayingEpisodesReleaseDateAndOffersItNoLongerOnceAStationPlays() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.podcast.Podcast podcast = new app.podcast.PodcastRepository(activity).getPodcasts().get(0);
        PodcastSubscriptions.toggleSubscription(activity, podcast.id);
        Intent play = tapFirstEpisode(activity, podcast);
        Episode episode = play.getParcelableExtra("com.example.bbcradioplayer.EXTRA_EPISODE");
        ServiceController<RadioService> controller = start(play);

        NowPlayingActivity nowPlaying = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        // The release date view becomes visible only once the playing episode's details reach the
        // screen.
        idleUntil(() -> nowPlaying.releaseDateView.getVisibility() == android.view.View.VISIBLE);
        // The date is shown exactly as the feed's pubDate string.
        assertEquals(episode.pubDate, nowPlaying.releaseDateView.getText().toString());

        // A station played next: "Add to playlist" has no episode to offer.
        controller.get().onStartCommand(new Intent(activity, RadioService.class).setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION")
                .putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", "radio2"), 0, 2);
        // Refreshed by hand, so the screen reflects the station before the button is tried.
        nowPlaying.updatePlaybackUi();
        // Compares the count of shown dialogs before and after the click. An equal count means the
        // click opened no playlist picker.
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        nowPlaying.findViewById(R.id.now_playing_add_to_playlist).performClick();
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        // Stopped rather than destroyed: the station's show-info fetch may still post to the main looper.
        controller.get().stopPlayback();
    }

    @Test
    public void playingEpisodeIsAddedToANewPlaylistFromNowPlaying() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.podcast.Podcast podcast = new app.podcast.PodcastRepository(activity).getPodcasts().get(0);
        Intent play = tapFirstEpisode(activity, podcast);
        Episode episode = play.getParcelableExtra("com.example.bbcradioplayer.EXTRA_EPISODE");
        ServiceController<RadioService> controller = start(play);

        NowPlayingActivity nowPlaying = Robolectric.buildActivity(NowPlayingActivity.class).setup().get();
        // Opens the playlist picker, whose last row is the entry for creating a new playlist.
        nowPlaying.findViewById(R.id.now_playing_add_to_playlist).performClick();
        android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        int last = choices.getAdapter().getCount() - 1;
        assertEquals("Create playlist", choices.getAdapter().getItem(last));
        // No row view is needed, so null is passed with the last position.
        choices.performItemClick(null, last, 0);
        // The latest dialog is now the name prompt. Its text field is the first child of the
        // dialog's custom view container.
        androidx.appcompat.app.AlertDialog create = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) ((android.view.ViewGroup) create.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Commute");
        create.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the add and the snackbar it posts run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        android.widget.TextView snackbar = TestApp.snackbar(nowPlaying, com.google.android.material.R.id.snackbar_text);
        assertEquals("Added to Commute", snackbar.getText().toString());
        // Finds the new playlist by name; get() fails the test if it was not created.
        app.podcast.Playlist playlist = app.podcast.DownloadRecorder.getPlaylistSummaries(nowPlaying).stream().filter(l -> l.name.equals("Commute")).findFirst().get();
        // The playing episode must be the first, and only expected, entry of the new playlist.
        assertEquals(episode.id, app.podcast.DownloadRecorder.getPlaylistEpisodes(nowPlaying, playlist.id).get(0).id);
        controller.destroy();
    }

    @Test
    public void browseTreeListsFavouritesStationsAndSubscribedPodcasts() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // One favourite station and one subscribed podcast, so the favourites and subscribed pages
        // each have a known single entry.
        app.podcast.DownloadRecorder.toggleFavoriteStation(context, "radio4");
        String podcastId = new app.podcast.PodcastRepository(context).getPodcasts().get(0).id;
        PodcastSubscriptions.toggleSubscription(context, podcastId);
        // Only created, never started: browsing needs no playback.
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        ComponentName name = new ComponentName(context, RadioService.class);
        shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(name,
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));

        List<String> root = new ArrayList<>(), favourites = new ArrayList<>(), stations = new ArrayList<>(), subscribed = new ArrayList<>();
        MediaBrowserCompat[] browser = new MediaBrowserCompat[1];
        browser[0] = new MediaBrowserCompat(context, name, new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                // Subscribes to four pages, each a pair of parent id and list. The children's
                // media ids are gathered into that page's list.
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
        // Waits until every page has arrived. The root needs at least its three known entries.
        idleUntil(() -> root.size() >= 3 && !favourites.isEmpty() && !subscribed.isEmpty() && !stations.isEmpty());

        // Only the root's first three entries are checked, in order.
        assertEquals(java.util.Arrays.asList("favorites", "all_stations", "podcasts"), root.subList(0, 3));
        assertEquals(java.util.Collections.singletonList("radio4"), favourites);
        // The stations page lists each catalogue station, no more and no fewer.
        assertEquals(StationCatalog.all().size(), stations.size());
        assertEquals("podcast_" + podcastId, subscribed.get(0));
    }
    @Test
    public void androidAutoConnectingPlaysItsDefaultStation() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Sets radio1 as the default station, to be played when the Android Auto package connects.
        context.getSharedPreferences("playback_prefs", 0).edit().putString("default_android_auto_station_id", "radio1").apply();
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        // The caller is the Android Auto package, with uid 0 and no root hints. The idle lets the
        // playback it starts run.
        service.onGetRoot("com.google.android.projection.gearhead", 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Playback started: the service is not stopped, and a player exists.
        assertTrue(!service.isStopped && service.player != null);
        assertEquals("radio1", service.currentStationId);
        service.stopPlayback();
    }

    @Test
    public void androidAutoReconnectingRenewsThePlayingStationsStream() throws Exception {
        RadioService service = playingStation("radio2");
        // Kept so the reconnect can be shown to create a new player rather than reuse this one.
        o0.A_2 first = service.player;
        service.onGetRoot("com.google.android.projection.gearhead", 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        // A different player instance, with u() true, for the same station.
        assertTrue(service.player != null && service.player != first && service.player.u());
        assertEquals("radio2", service.currentStationId);
        service.stopPlayback();
    }

    @Test
    public void androidAutoConnectingResumesTheLastStationWhenSetTo() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Enables resuming on connect. The stopped radio3 must be the station that comes back,
        // with no default station set.
        context.getSharedPreferences("playback_prefs", 0).edit().putBoolean("auto_resume_android_auto", true).apply();
        RadioService service = playingStation("radio3");
        service.stopPlayback();
        service.onGetRoot("com.google.android.projection.gearhead", 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!service.isStopped && service.player != null);
        assertEquals("radio3", service.currentStationId);
        service.stopPlayback();
    }

    @Test
    public void pausedLiveRadioDropsItsStreamAndPlaysLiveAgain() throws Exception {
        RadioService service = playingStation("radio2");
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_PAUSE"), 0, 2);
        // Pausing live radio drops its player entirely, so null is expected here.
        assertEquals(null, service.player);
        service.onStartCommand(new Intent().setAction("com.example.bbcradioplayer.ACTION_PLAY"), 0, 3);
        // Play builds a new player that is set to play when ready.
        assertTrue(service.player.player.getPlayWhenReady());
        service.stopPlayback();
    }

    @Test
    public void androidAutoPlaylistHidesPlayedEpisodesWhenSetTo() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        app.podcast.PodcastRepository repository = new app.podcast.PodcastRepository(context);
        app.podcast.Podcast podcast = repository.getPodcasts().get(0);
        List<Episode> episodes = repository.loadEpisodes(podcast);
        app.podcast.Playlist playlist = app.podcast.DownloadRecorder.createPlaylist(context, "Car");
        app.podcast.DownloadRecorder.addToPlaylist(context, playlist.id, episodes.get(0), podcast.title);
        app.podcast.DownloadRecorder.addToPlaylist(context, playlist.id, episodes.get(1), podcast.title);
        app.podcast.DownloadRecorder.addToPlaylist(context, playlist.id, episodes.get(2), podcast.title);
        // The first episode is marked played, so with hide-played on only the other two may be
        // listed.
        app.podcast.DownloadRecorder.markEpisodePlayed(context, episodes.get(0).id);
        context.getSharedPreferences("playback_prefs", 0).edit().putBoolean("hide_played_android_auto", true).apply();
        // In the order the playlist's screen shows: by title, "Composting…" before "Pruning…".
        context.getSharedPreferences("playlist_sort_prefs", 0).edit().putString("sort_" + playlist.id, "title").apply();

        // Browses the playlist's page, whose id is "playlist_" plus the playlist id, on a freshly
        // created service.
        List<MediaBrowserCompat.MediaItem> items = browse(Robolectric.buildService(RadioService.class).create().get(), "playlist_" + playlist.id);
        assertEquals(2, items.size());
        // Each item's id joins "playlistep_", the playlist id, a bar and the episode id, in the
        // title order set above.
        assertEquals("playlistep_" + playlist.id + "|" + episodes.get(1).id, items.get(0).getMediaId());
        assertEquals("playlistep_" + playlist.id + "|" + episodes.get(2).id, items.get(1).getMediaId());
    }
    @Test
    public void alarmWithoutRampPlaysItsStationAtItsVolume() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Alarm enabled for radio4, with the volume ramp off and the manual volume at 2.
        context.getSharedPreferences("alarm_prefs", 0).edit().putBoolean("alarm_enabled", true).putString("alarm_station_id", "radio4")
                .putBoolean("alarm_enable_volume_ramp", false).putInt("alarm_manual_volume", 2).apply();
        // The receiver is called directly with the alarm action. The service intent it starts is
        // then picked up from the shadow application.
        new AlarmReceiver().onReceive(context, new Intent("com.example.bbcradioplayer.ACTION_ALARM"));
        RadioService service = start(shadowOf((android.app.Application) context).getNextStartedService()).get();

        android.media.AudioManager audio = (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Expects the music stream at max * 2 / 10 in integer division; a maximum of 15, for
        // example, gives 3.
        assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC) * 2 / 10, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        assertEquals("radio4", service.currentStationId);
        service.stopPlayback();
    }
}
