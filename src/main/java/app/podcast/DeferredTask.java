/*
 * Runs one of three deferred actions chosen by kind, each casting target to the type that branch
 * expects. Kind 0 rebuilds a RadioService's playback notification. It blocks while loading artwork
 * through Glide, falling back from episode art to the station logo, and discards the result if the
 * station changed in the meantime. Otherwise it builds the notification and posts a DeferredUiTask
 * to the service's handler. Kind 1 reports an export result on a SettingsDetailActivity. Any other
 * kind writes flag into a player object, but only when the value differs.
 */
package app.podcast;

import app.work.Logger;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.util.Executors;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.RadioService;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.Set;
import java.util.concurrent.Executor;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import com.ralbelix.bbcradioplayer.R;

/**
 * Runnable whose run method dispatches on kind; all three fields are final, so a given instance
 * takes the same branch with the same target on every run.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the notification refresh, 1 for the export result, and any
     * other value for the player update.
     */
    public final int kind;

    /**
     * Its meaning depends on kind: whether playback is active for 0, whether the export succeeded
     * for 1, and otherwise the new value compared with impl.g0.
     */
    public final boolean flag;

    /**
     * Cast in run to RadioService, SettingsDetailActivity or D0.D_2 according to kind; a target of
     * the wrong type throws ClassCastException at that cast.
     */
    public final Object target;

    public DeferredTask(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // directExecutor runs each submitted command immediately on the submitting thread;
                // the same executor is passed into both artwork requests below.
                Executor executor = Executors.directExecutor();
                final RadioService service = (RadioService) target;
                boolean isPlaying = flag;

                // Any exception escaping this block is logged at the end and no notification is
                // posted; this includes a missing mediaSession and a null currentShow.
                try {
                    // Nothing is loaded for a stopped service or while no station is selected; a
                    // whitespace-only id counts as none.
                    if (service.isStopped || StringsKt.isBlank(service.currentStationId)) {
                        return;
                    }

                    com.bumptech.glide.n_2 requestManager;
                    com.bumptech.glide.k_2 kRequestBuilder;

                    // Captured before the blocking loads so that a station switch happening
                    // meanwhile can be detected and the stale artwork thrown away.
                    String stationIdAtStart = service.currentStationId;

                    // Load artwork - prefer episode artwork passed in metadata, fall back to station logo
                    String targetUrl = (service.nowPlaying.imageUrl != null && service.nowPlaying.imageUrl.length() != 0 && StringsKt.startsWith(service.nowPlaying.imageUrl, "http", false))
                            ? service.nowPlaying.imageUrl
                            : service.stationLogoUrl;

                    // Only load artwork if we have a valid URL
                    if (targetUrl.length() == 0) {
                        // Reached when imageUrl is not an http(s) link and stationLogoUrl is
                        // empty. The prefix test is case-sensitive, so an image URL starting with
                        // "HTTP" also falls back to the logo.
                        Log.d("RadioService", "No image URL available for notification");
                        return;
                    }

                    Log.d("RadioService", "Loading notification artwork from: ".concat(targetUrl));

                    // ref ends up holding the loaded Bitmap or null, and ref2 holds the URL of
                    // that bitmap or of the last attempt. They are Ref holders so the same objects
                    // can be handed to DeferredUiTask at the end.
                    final Ref.ObjectRef ref;
                    ref = new Ref.ObjectRef();
                    final Ref.ObjectRef ref2;
                    ref2 = new Ref.ObjectRef();
                    ref2.element = targetUrl;

                    try {
                        requestManager = com.bumptech.glide.b_2.b(service).b(service);
                        // The request is given ServerUrls.serverUrl(targetUrl), while ref2 keeps
                        // the unmapped URL that is later stored as artworkUri.
                        kRequestBuilder = new com.bumptech.glide.k_2(requestManager.o, requestManager, Bitmap.class, requestManager.p).a(com.bumptech.glide.n_2.y).A(ServerUrls.serverUrl(targetUrl));
                        RequestFutureTarget<Object> futureTarget;
                        // Asks for a 256 by 256 pixel result; the fallback load uses the same
                        // size.
                        futureTarget = new RequestFutureTarget<>(256, 256);

                        kRequestBuilder.y(futureTarget, futureTarget, kRequestBuilder, executor);
                        // get blocks this thread until the load finishes and throws if it fails,
                        // which routes a failed load into the catch below.
                        ref.element = futureTarget.get();

                        // Check if we got the placeholder image, which means the artwork is broken
                        if (ref.element != null && RadioService.isPlaceholderBitmap((Bitmap) ref.element)) {
                            Log.d("RadioService", "Detected placeholder image from " + targetUrl + ", forcing fallback");
                            ref.element = null;
                            // Throwing here sends a placeholder result down the same path as a
                            // real load failure, so the station logo fallback is tried in both
                            // cases.
                            throw new Exception("Detected placeholder image");
                        }
                    } catch (Exception loadError) {
                        Log.w("RadioService", "Failed to load artwork from " + targetUrl + ": " + loadError.getMessage());

                        // Fall back to station logo if episode artwork failed
                        if (!targetUrl.equals(service.stationLogoUrl) && service.stationLogoUrl.length() > 0) {
                            Log.d("RadioService", "Falling back to station logo: " + service.stationLogoUrl);
                            // Switched before retrying so that, even if the retry also fails, the
                            // URI-only update below uses the logo URL.
                            ref2.element = service.stationLogoUrl;

                            try {
                                requestManager = com.bumptech.glide.b_2.b(service).b(service);
                                kRequestBuilder = new com.bumptech.glide.k_2(requestManager.o, requestManager, Bitmap.class, requestManager.p).a(com.bumptech.glide.n_2.y).A(ServerUrls.serverUrl((String) ref2.element));
                                RequestFutureTarget<Object> fallbackTarget;
                                fallbackTarget = new RequestFutureTarget<>(256, 256);

                                kRequestBuilder.y(fallbackTarget, fallbackTarget, kRequestBuilder, executor);
                                ref.element = fallbackTarget.get();
                            } catch (Exception fallbackError) {
                                // A failed retry leaves ref.element null, which leads to the
                                // URI-only update.
                                Log.w("RadioService", "Failed to load fallback station logo: " + fallbackError.getMessage());
                            }
                        }
                    }

                    // Check if station changed during artwork load - if so, discard the result
                    if (!Intrinsics.areEqual(stationIdAtStart, service.currentStationId)) {
                        // Neither the artwork fields nor the notification change here, since the
                        // loaded result belongs to the previous station.
                        Log.d("RadioService", "Station changed during artwork load (was: " + stationIdAtStart + ", now: " + service.currentStationId + "), discarding result");
                        return;
                    }

                    // If bitmap is still null after all fallback attempts, update with URI only
                    if (ref.element == null) {
                        if (((CharSequence) ref2.element).length() > 0 && Intrinsics.areEqual(stationIdAtStart, service.currentStationId)) {
                            // Example: episode art and logo both fail, so ref2 is the logo URL.
                            // The service gets a null bitmap, artworkUri set to that URL and
                            // metadata refreshed without a bitmap, and no notification is built.
                            Log.d("RadioService", "Bitmap load failed, updating metadata with URI only: " + ref2.element);
                            service.artworkBitmap = null;
                            service.artworkUri = (String) ref2.element;
                            service.updateMetadata(null, (String) ref2.element);
                            MetadataSync.update(service);
                        }
                        return;
                    }

                    // Update notification with new bitmap
                    service.artworkBitmap = (Bitmap) ref.element;
                    // Bitmap and source URL are stored together, so after a fallback artworkUri
                    // names the logo rather than the episode art.
                    service.artworkUri = (String) ref2.element;

                    String prevLabel, nextLabel;
                    int prevIcon, nextIcon;
                    // Podcast playback is recognised by station ids starting with "podcast_". This
                    // swaps the Previous and Next labels and icons for Back 10s and Forward 30s.
                    boolean isPodcastLabel = StringsKt.startsWith(service.currentStationId, "podcast_", false);

                    prevLabel = isPodcastLabel ? "Back 10s" : "Previous";
                    nextLabel = isPodcastLabel ? "Forward 30s" : "Next";

                    prevIcon = isPodcastLabel ? R.drawable.ic_replay_10 : android.R.drawable.ic_media_previous;
                    nextIcon = isPodcastLabel ? R.drawable.ic_forward_30 : android.R.drawable.ic_media_next;

                    NotificationCompat.Action prevAction = new NotificationCompat.Action(
                            prevIcon,
                            prevLabel,
                            service.createActionIntent("com.example.bbcradioplayer.ACTION_SKIP_TO_PREVIOUS", "previous_action"));

                    NotificationCompat.Action nextAction = new NotificationCompat.Action(
                            nextIcon,
                            nextLabel,
                            service.createActionIntent("com.example.bbcradioplayer.ACTION_SKIP_TO_NEXT", "next_action"));

                    NotificationCompat.Action playPauseAction;
                    // The flag given at construction decides the toggle: while playing it offers
                    // Pause, otherwise Play.
                    if (isPlaying) {
                        playPauseAction = new NotificationCompat.Action(android.R.drawable.ic_media_pause, "Pause", service.createActionIntent("com.example.bbcradioplayer.ACTION_PAUSE", "pause_action"));
                    } else {
                        playPauseAction = new NotificationCompat.Action(android.R.drawable.ic_media_play, "Play", service.createActionIntent("com.example.bbcradioplayer.ACTION_PLAY", "play_action"));
                    }

                    // Stop action (always visible)
                    NotificationCompat.Action stopAction = new NotificationCompat.Action(
                            R.drawable.ic_stop,
                            "Stop",
                            service.createActionIntent("com.example.bbcradioplayer.ACTION_STOP", "stop_action")
                    );

                    // Determine favorite action based on player type (podcast vs radio)
                    NotificationCompat.Action favoriteAction;
                    boolean isCurrentlyPodcast = StringsKt.startsWith(service.currentStationId, "podcast_", false);
                    String eid = isCurrentlyPodcast ? PlaybackState.currentEpisodeId : null;

                    // A podcast with a known episode id gets a save or unsave toggle. Radio
                    // stations, and podcasts without an episode id, get the station favourite
                    // toggle. Both use the same intent action and key and differ only in icon and
                    // label.
                    if (isCurrentlyPodcast && eid != null && eid.length() != 0) {
                        // For podcasts with a known episode, show save action
                        String s = PlaybackState.currentEpisodeId;
                        if (s == null) {
                            s = "";
                        }
                        boolean isSaved = DownloadRecorder.isEpisodeSaved(service, s);
                        favoriteAction = new NotificationCompat.Action(
                                isSaved ? R.drawable.ic_episode_saved : R.drawable.ic_episode_unsaved,
                                isSaved ? "Remove saved episode" : "Save episode",
                                service.createActionIntent("com.example.bbcradioplayer.ACTION_TOGGLE_FAVORITE", "favorite_action"));
                    } else {
                        // Otherwise show the station favorites action
                        boolean isFav = false;
                        if (service.currentStationId.length() > 0) {
                            String stationId = service.currentStationId;
                            // Mode 0 is MODE_PRIVATE. The station counts as a favourite when its
                            // id is in the "favorite_stations" set, and a missing set is treated
                            // as empty.
                            SharedPreferences sharedPreferences = service.getSharedPreferences("favorites_prefs", 0);
                            Set emptySet = EmptySet.INSTANCE;
                            Set<String> stringSet = sharedPreferences.getStringSet("favorite_stations", emptySet);
                            isFav = (stringSet != null ? stringSet : emptySet).contains(stationId);
                        }
                        favoriteAction = new NotificationCompat.Action(
                                isFav ? R.drawable.ic_favorite_filled : R.drawable.ic_favorite_outline,
                                isFav ? "Remove from Favorites" : "Add to Favorites",
                                service.createActionIntent("com.example.bbcradioplayer.ACTION_TOGGLE_FAVORITE", "favorite_action"));
                    }

                    Intent intent = new Intent(service, MainActivity.class);
                    // SINGLE_TOP reuses a MainActivity already at the top of the stack instead of
                    // stacking another. NEW_TASK is needed because the intent is built from a
                    // service context rather than an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_UPDATE_CURRENT refreshes any existing matching pending intent with
                    // request code 0, and FLAG_IMMUTABLE stops the receiver from altering it.
                    PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    // Dereferenced without a null check below, so a null currentShow throws and
                    // ends this update in the outer catch.
                    CurrentShow show = PlaybackState.currentShow;

                    boolean isPodcastCurrent = StringsKt.startsWith(service.currentStationId, "podcast_", false);

                    // Episode title: prefer the playback state's show, then the service metadata
                    String eptit = show.title != null ? show.title : service.nowPlaying.title;
                    if (eptit == null) eptit = "";

                    // Title: "artist - track" when known, else the station title
                    String title;
                    String nowArtist = service.nowPlaying.artist;
                    String nowTrack = service.nowPlaying.track;
                    // Example: artist "A" and track "T" give "A - T". Only one of them set gives
                    // nowPlaying.getDisplayTitle(). Neither set gives stationTitle, or the fixed
                    // app name when that is empty.
                    if ((nowArtist == null || nowArtist.length() == 0) && (nowTrack == null || nowTrack.length() == 0)) {
                        title = service.stationTitle;
                        if (title.length() == 0) title = "British Radio Player";
                    } else {
                        String artistArgument = service.nowPlaying.artist != null ? service.nowPlaying.artist : "";
                        String trackArgument = service.nowPlaying.track != null ? service.nowPlaying.track : "";
                        title = artistArgument.length() > 0 && trackArgument.length() > 0
                                ? artistArgument + " - " + trackArgument
                                : service.nowPlaying.getDisplayTitle();
                    }

                    String contentText;
                    // For podcasts the episode title is used only when it adds something: title
                    // "Episode 5" with eptit "episode 5" yields "" because the comparison ignores
                    // case. Radio text comes from buildContentText.
                    if (isPodcastCurrent) {
                        // Only use the episode title if it doesn't merely duplicate the title
                        if (!StringsKt.isBlank(eptit) && !eptit.equalsIgnoreCase(title)) {
                            contentText = eptit;
                        } else {
                            contentText = null;
                        }
                        if (contentText == null) {
                            contentText = "";
                        }
                    } else {
                        contentText = service.buildContentText();
                    }

                    String episodeSubtitle;
                    // Podcasts reuse the contentText rule. For radio, a show with neither artist
                    // nor track shows its title or, failing that, stationSubtitle. A show with
                    // both shows "artist - track", and one with only one of them shows its
                    // getDisplayTitle().
                    if (isPodcastCurrent) {
                        episodeSubtitle = !StringsKt.isBlank(eptit) && !eptit.equalsIgnoreCase(title) ? eptit : null;
                        if (episodeSubtitle == null) episodeSubtitle = "";
                    } else if ((show.artist == null || show.artist.length() == 0) && (show.track == null || show.track.length() == 0)) {
                        episodeSubtitle = (show.title != null) ? show.title : service.stationSubtitle;
                        if (episodeSubtitle == null) episodeSubtitle = "";
                    } else {
                        String showArtist = show.artist != null ? show.artist : "";
                        String showTrack = show.track != null ? show.track : "";
                        episodeSubtitle = showArtist.length() > 0 && showTrack.length() > 0
                                ? (showArtist + " - " + showTrack)
                                : show.getDisplayTitle();
                    }

                    D.n_2 nb = new D.n_2(service, "radio_playback");
                    nb.e = D.n_2.c(title);
                    nb.f = D.n_2.c(contentText);
                    nb.l = D.n_2.c(episodeSubtitle);

                    nb.t.icon = R.drawable.ic_stat_radio;
                    nb.e((Bitmap) ref.element);
                    nb.g = contentIntent;

                    nb.d(2);
                    nb.f();
                    nb.t.vibrate = null; // no vibration

                    // The add order fixes each action's index: stop 0, previous 1, play/pause 2,
                    // next 3, favourite 4. The array {1, 2, 3} set on smsType refers to these
                    // positions, so reordering these calls changes which actions it selects.
                    nb.a(stopAction);
                    nb.a(prevAction);
                    nb.a(playPauseAction);
                    nb.a(nextAction);
                    nb.a(favoriteAction);

                    f0.b_2 smsType = new f0.b_2();
                    android.support.v4.media.session.MediaSessionCompat mediaSession = service.mediaSession;

                    if (mediaSession != null) {
                        smsType.q = mediaSession.getSessionToken();
                    } else {
                        // A null mediaSession throws UninitializedPropertyAccessException, which
                        // the outer catch logs, so no notification is posted before the session
                        // exists.
                        Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                        throw null;
                    }

                    // Compact notification actions: previous, play/pause, next
                    smsType.p = new int[]{1, 2, 3};

                    nb.g(smsType);

                    nb.i = 0;

                    // Radio only: a pending reset zeroes nb.m and nb.n for this one build and
                    // clears the flag, so later rebuilds leave them alone.
                    if (!StringsKt.startsWith(service.currentStationId, "podcast_", false) && service.resetProgressPending) {
                        nb.m = 0;
                        nb.n = 0;
                        service.resetProgressPending = false;
                    }

                    Notification notificationToShow = nb.b();

                    // Rechecked after the slow loads because the service may have been stopped or
                    // cleared meanwhile. The task posted to the handler also receives
                    // stationIdAtStart and both Ref holders.
                    if (!service.isStopped && !StringsKt.isBlank(service.currentStationId)) {
                        service.handler.post(new DeferredUiTask(service, stationIdAtStart, notificationToShow, ref2, ref, 1));
                    }
                } catch (Exception e) {
                    Logger.logWarning("Failed to load artwork for notification: ", e.getMessage(), "RadioService");
                }
                return;
            }
            case 1: {
                SettingsDetailActivity sd = (SettingsDetailActivity) target;
                // onExportSuccess runs only on success, while the toast appears for both outcomes;
                // a duration of 1 equals Toast.LENGTH_LONG.
                if (flag) {
                    sd.onExportSuccess();
                }
                Toast.makeText(sd, flag ? "Export successful" : "Export failed", 1).show();
                return;
            }
            default: {
                D0.D_2 player = (D0.D_2) target;
                o0.A_2 impl = player.c.a;
                // impl.g0 is written, and a new o0.w_2 is passed with code 23 to impl.z.e, only
                // when flag differs from the current value. Repeating the same flag therefore
                // produces no second call.
                if (impl.g0 != flag) {
                    impl.g0 = flag;
                    o0.w_2 event = new o0.w_2(flag);
                    impl.z.e(23, event);
                }
                return;
            }
        }
    }

    /**
     * Shortcut for the export-result task: kind is fixed at 1, so run shows the export toast for
     * the given activity.
     */
    public DeferredTask(boolean flag, SettingsDetailActivity activity) {
        kind = 1;
        this.flag = flag;
        target = activity;
    }
}
