/*
 * Handles clicks on the now-playing screen, with the type fixed at construction choosing the
 * action. Most branches build an Intent for RadioService with one of its action strings and start
 * it. They read shared playback state from PlaybackState statics and pending-episode state from
 * the activity, and several of them write it back. Type 0 returns to MainActivity on the current
 * podcast, and 1 stops the service. Types 2 and 4 seek or skip, 3 starts a pending episode or
 * toggles play and pause, and 5 toggles a saved episode, a subscription or a favourite station.
 * Type 6 and any other type open details.
 */
package app.podcast;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import com.ralbelix.bbcradioplayer.RadioService;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.ralbelix.bbcradioplayer.R;

public final class NowPlayingClickListener implements View.OnClickListener {
    private final int type;
    private final NowPlayingActivity activity;

    public NowPlayingClickListener(NowPlayingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * The clicked view is not used. Only the type and the state of the activity and PlaybackState
     * decide the outcome.
     */
    @Override
    public final void onClick(View view) {
        NowPlayingActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                // With no current podcast the click does nothing. With one, MainActivity is
                // started with the podcast id under open_podcast_id, and this screen then
                // finishes.
                Podcast podcast = activity.currentPodcast;
                if (podcast != null) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.addFlags(603979776);
                    intent.putExtra("open_podcast_id", podcast.id);
                    activity.startActivity(intent);
                    activity.finish();
                }
                return;
            }
            case 1: {
                // The stop request is sent and this screen closes at once, without waiting for the
                // service.
                Intent intent = new Intent(activity, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_STOP");
                activity.startService(intent);
                activity.finish();
                return;
            }
            case 2: {
                MediaItem current = PlaybackState.currentItem;
                if (current != null) {
                    String id = current.id;
                    // Items whose id starts with podcast_ rewind by 10000 ms through a seek delta.
                    // Anything else, including no current item or a null id, falls through to skip
                    // to the previous item.
                    if (id != null && StringsKt.startsWith(id, "podcast_", false)) {
                        Intent intent = new Intent(activity, RadioService.class);
                        intent.setAction("com.example.bbcradioplayer.ACTION_SEEK_DELTA");
                        intent.putExtra("com.example.bbcradioplayer.EXTRA_SEEK_DELTA", -10000L);
                        activity.startService(intent);
                        return;
                    }
                }
                Intent intent = new Intent(activity, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_SKIP_TO_PREVIOUS");
                activity.startService(intent);
                return;
            }
            case 3: {
                Episode pending = activity.pendingEpisode;
                // A pending episode is started only while awaitingPlayback is set. Otherwise the
                // click acts as play or pause on whatever is loaded.
                if (activity.awaitingPlayback && pending != null) {
                    long durationMs = activity.pendingDurationMs;
                    // The pending seek fraction is read and cleared before the intent is built, so
                    // it is applied to at most one start request.
                    Float seekFraction = activity.pendingSeekFraction;
                    activity.pendingSeekFraction = null;
                    Intent intent = new Intent(activity, RadioService.class);
                    intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
                    intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", pending);
                    intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", pending.podcastId);
                    String imageUrl = activity.podcastImageUrl;
                    // A null or empty image url is left out of the intent rather than sent.
                    if (imageUrl != null && imageUrl.length() != 0) {
                        intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", activity.podcastImageUrl);
                    }
                    // The text from l().f(), when present, goes in as the podcast title.
                    X2.M3_2 actionBar = activity.l();
                    if (actionBar != null) {
                        CharSequence title = actionBar.f();
                        if (title != null) {
                            intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE",
                                    title.toString());
                        }
                    }
                    // The start position is the fraction times the duration, truncated. For
                    // example, 0.25 of 1200000 ms gives 300000 ms. A null, zero or negative
                    // fraction, or a duration that is not positive, adds no start position, so
                    // playback starts wherever the service chooses.
                    if (seekFraction != null && seekFraction > 0.0F && durationMs > 0L) {
                        intent.putExtra("com.example.bbcradioplayer.EXTRA_START_POSITION",
                                (long) (seekFraction.floatValue() * durationMs));
                    }
                    activity.startService(intent);
                    // After the request is sent, the episode becomes the playing one and the
                    // pending state is cleared, so the next click falls through to play or pause.
                    activity.playingEpisode = pending;
                    activity.awaitingPlayback = false;
                    activity.pendingEpisode = null;
                } else {
                    // isPlaying is flipped locally before the service is asked, so
                    // updatePlaybackUi shows the new state straight away. The action sent follows
                    // the old value: playing sends PAUSE and paused sends PLAY.
                    boolean wasPlaying = PlaybackState.isPlaying;
                    PlaybackState.isPlaying = !wasPlaying;
                    Intent intent = new Intent(activity, RadioService.class);
                    intent.setAction(wasPlaying ? "com.example.bbcradioplayer.ACTION_PAUSE"
                            : "com.example.bbcradioplayer.ACTION_PLAY");
                    activity.startService(intent);
                    activity.updatePlaybackUi();
                }
                return;
            }
            case 4: {
                MediaItem current = PlaybackState.currentItem;
                if (current != null) {
                    String id = current.id;
                    // Uses the same podcast_ prefix test as the rewind branch, but seeks forward
                    // by 30000 ms. Non-podcast items skip to the next item.
                    if (id != null && StringsKt.startsWith(id, "podcast_", false)) {
                        Intent intent = new Intent(activity, RadioService.class);
                        intent.setAction("com.example.bbcradioplayer.ACTION_SEEK_DELTA");
                        intent.putExtra("com.example.bbcradioplayer.EXTRA_SEEK_DELTA", 30000L);
                        activity.startService(intent);
                        return;
                    }
                }
                Intent intent = new Intent(activity, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_SKIP_TO_NEXT");
                activity.startService(intent);
                return;
            }
            case 5: {
                MediaItem current = PlaybackState.currentItem;
                String currentEpisodeId = PlaybackState.currentEpisodeId;
                Episode pending = activity.pendingEpisode;
                String episodeId;
                // The episode id is taken from the pending episode's id first, then
                // PlaybackState.currentEpisodeId, then the activity's initialEpisodeId. For
                // example, with no pending episode and currentEpisodeId e7, the id is e7. A
                // pending episode with a null id also falls back.
                if (pending == null || (episodeId = pending.id) == null) {
                    episodeId = currentEpisodeId == null ? activity.initialEpisodeId : currentEpisodeId;
                }
                // A non-empty id sends the click to the save toggle. A null or empty id instead
                // toggles the current item's subscription or station favourite, or, with no
                // current item, saves the pending episode.
                if (episodeId != null && episodeId.length() != 0) {
                    // Toggle the saved state of the current episode
                    NowPlayingInfo info = PlaybackState.metadata;
                    // The title prefers the metadata's episode title and falls back to its general
                    // title.
                    String title = info.episodeTitle;
                    if (title == null) {
                        title = info.title;
                    }
                    Episode episode = activity.pendingEpisode;
                    // With no pending episode, an Episode is assembled from the playback metadata.
                    // A blank or null title becomes Saved episode, and a null description, media
                    // url or image url becomes an empty string.
                    if (episode == null) {
                        if (StringsKt.isBlank(title)) {
                            title = null;
                        }
                        if (title == null) {
                            title = "Saved episode";
                        }
                        String description = PlaybackState.metadata.description;
                        if (description == null) {
                            description = "";
                        }
                        String mediaUrl = PlaybackState.currentMediaUrl;
                        if (mediaUrl == null) {
                            mediaUrl = "";
                        }
                        String imageUrl = PlaybackState.metadata.imageUrl;
                        if (imageUrl == null) {
                            imageUrl = "";
                        }
                        // The release date is copied from the text on screen. releaseDateView must
                        // already be initialised or this throws.
                        TextView releaseDateView = activity.releaseDateView;
                        if (releaseDateView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("releaseDateView");
                            throw null;
                        }
                        CharSequence text = releaseDateView.getText();
                        String releaseDate;
                        if (text == null || (releaseDate = text.toString()) == null) {
                            releaseDate = "";
                        }
                        Long durationMs = PlaybackState.metadata.durationMs;
                        // The duration is stored in whole minutes, truncated: 150000 ms gives 2,
                        // and a null duration gives 0.
                        int durationMinutes = (int) ((durationMs != null ? durationMs.longValue() : 0L) / 60000L);
                        String currentId;
                        String podcastId;
                        // The podcast id is the current item's id with any podcast_ prefix
                        // removed, so podcast_abc gives abc and an id without the prefix passes
                        // through unchanged. Failing that, it comes from the pending episode, and
                        // it ends as an empty string when neither source has a value.
                        if (current != null && (currentId = current.id) != null) {
                            podcastId = StringsKt.removePrefix(currentId, "podcast_");
                        } else {
                            Episode pendingAgain = activity.pendingEpisode;
                            if (pendingAgain != null) {
                                podcastId = pendingAgain.podcastId;
                            } else {
                                podcastId = null;
                            }
                        }
                        String resolvedPodcastId = podcastId == null ? "" : podcastId;
                        episode = new Episode(episodeId, title, description, mediaUrl, imageUrl, releaseDate, durationMinutes, resolvedPodcastId);
                    }
                    MediaItem currentItem = PlaybackState.currentItem;
                    String podcastTitle;
                    // The podcast title is the current item's title, else the text from l().f(),
                    // else the literal Podcast.
                    if (currentItem == null || (podcastTitle = currentItem.title) == null) {
                        X2.M3_2 actionBar = activity.l();
                        if (actionBar != null) {
                            CharSequence barTitle = actionBar.f();
                            if (barTitle != null) {
                                podcastTitle = barTitle.toString();
                            } else {
                                podcastTitle = "Podcast";
                            }
                        } else {
                            podcastTitle = "Podcast";
                        }
                    }
                    // The result is treated as the new saved state, with true meaning now saved.
                    // It drives both the snackbar text and the icon.
                    boolean saved = DownloadRecorder.toggleSavedEpisode(activity, episode, podcastTitle);
                    String episodeTitle = episode.title;
                    String message = saved ? k0.b_2.q("Saved episode: ", episodeTitle) : k0.b_2.q("Removed saved episode: ", episodeTitle);
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, -1);
                    // Anchoring to player_controls places the snackbar above that view instead of
                    // at the screen edge.
                    snackbar.setAnchorView(activity.findViewById(R.id.player_controls));
                    snackbar.show();
                    MaterialButton favoriteButton = activity.favoriteButton;
                    if (favoriteButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("favoriteButton");
                        throw null;
                    }
                    // The saved icon is shown when saved. Otherwise useAlternateIcon picks between
                    // the two unsaved icons. updateFavoriteButton runs after the icon has been set
                    // here.
                    favoriteButton.setIcon(activity.getDrawable(saved ? R.drawable.ic_episode_saved : activity.useAlternateIcon ? R.drawable.ic_episode_unsaved_alt : R.drawable.ic_episode_unsaved));
                    activity.updateFavoriteButton();
                    activity.updatePlaybackUi();
                } else if (current != null) {
                    String id = current.id;
                    // Podcast items toggle their subscription. The message reads isSubscribed
                    // after the toggle, so it reports the stored result.
                    if (StringsKt.startsWith(id, "podcast_", false)) {
                        String podcastId = StringsKt.removePrefix(id, "podcast_");
                        PodcastSubscriptions.toggleSubscription(activity, podcastId);
                        String message = k0.b_2.q(PodcastSubscriptions.isSubscribed(activity, podcastId) ? "Subscribed to " : "Unsubscribed from ", current.title);
                        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, -1);
                        snackbar.setAnchorView(activity.findViewById(R.id.player_controls));
                        snackbar.show();
                    } else {
                        // Any other item id is treated as a station, and its favourite flag is
                        // toggled.
                        DownloadRecorder.toggleFavoriteStation(activity, id);
                        activity.updateFavoriteButton();
                    }
                    activity.updatePlaybackUi();
                } else {
                    // With no usable id and no current item, only a pending episode can be saved.
                    // A missing title from l().f() becomes an empty string, and this path does not
                    // call updatePlaybackUi.
                    Episode episode = activity.pendingEpisode;
                    if (episode != null) {
                        X2.M3_2 actionBar = activity.l();
                        CharSequence barTitle;
                        String podcastTitle;
                        if (actionBar != null && (barTitle = actionBar.f()) != null) {
                            podcastTitle = barTitle.toString();
                        } else {
                            podcastTitle = null;
                        }
                        boolean saved = DownloadRecorder.toggleSavedEpisode(activity, episode, podcastTitle == null ? "" : podcastTitle);
                        String episodeTitle = episode.title;
                        String message = saved ? k0.b_2.q("Saved episode: ", episodeTitle) : k0.b_2.q("Removed saved episode: ", episodeTitle);
                        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, -1);
                        snackbar.setAnchorView(activity.findViewById(R.id.player_controls));
                        snackbar.show();
                        MaterialButton favoriteButton = activity.favoriteButton;
                        if (favoriteButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("favoriteButton");
                            throw null;
                        }
                        favoriteButton.setIcon(activity.getDrawable(saved ? R.drawable.ic_episode_saved : activity.useAlternateIcon ? R.drawable.ic_episode_unsaved_alt : R.drawable.ic_episode_unsaved));
                        activity.updateFavoriteButton();
                    }
                }
                return;
            }
            case 6: {
                // Type 6 and every other type open the details view.
                activity.openDetails();
                return;
            }
            default: {
                activity.openDetails();
                return;
            }
        }
    }
}
