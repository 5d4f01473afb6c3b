/*
 * One function object serves several episode actions for a PodcastDetailFragment, and the kind
 * given at construction picks the action. Kind 0 sends a play request for the episode to
 * RadioService. Kind 1 opens NowPlayingActivity in preview mode. Kind 2 toggles the episode's
 * selection. Any other kind toggles it only while a selection already exists and returns whether
 * it did. The podcast title and image are attached only when the fragment's podcast field is set,
 * and kind 1 also forwards the back context found in the fragment's arguments.
 */
package app.podcast;

import android.content.Intent;
import android.os.BaseBundle;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import com.ralbelix.bbcradioplayer.RadioService;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeActionLambda extends Lambda implements E4.l_2 {
    /**
     * Picks the branch in b; every value above 2, and any negative value, takes the default
     * branch.
     */
    public final int kind;
    public final PodcastDetailFragment fragment;

    public EpisodeActionLambda(PodcastDetailFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object b(Object episodeObj) {
        switch (kind) {
            case 0: {
                Episode episode = (Episode) episodeObj;
                Intrinsics.checkNotNullParameter(episode, "episode");
                PodcastDetailFragment this$0 = fragment;
                this$0.getClass();
                Intent intent = new Intent(this$0.N(), RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
                // putExtra accepts the Episode object directly, so Episode must be Parcelable or
                // Serializable for this overload to compile.
                intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", episode);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", episode.podcastId);
                Podcast podcast = this$0.podcast;
                // With no podcast loaded, the intent carries only the episode and its podcast id.
                if (podcast != null) {
                    intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", podcast.title);
                    intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", podcast.imageUrl);
                }
                this$0.N().startService(intent);
                return Unit.INSTANCE;
            }
            case 1: {
                Episode episode = (Episode) episodeObj;
                Intrinsics.checkNotNullParameter(episode, "episode");
                PodcastDetailFragment this$0 = fragment;
                this$0.getClass();
                Intent intent = new Intent(this$0.N(), NowPlayingActivity.class);
                intent.putExtra("preview_episode", episode);
                // Set on every call from this branch, whatever the back context is.
                intent.putExtra("preview_use_play_ui", true);
                Podcast podcast = this$0.podcast;
                if (podcast != null) {
                    String title = podcast.title;
                    intent.putExtra("preview_podcast_title", title);
                    String image = podcast.imageUrl;
                    intent.putExtra("preview_podcast_image", image);
                    intent.putExtra("initial_podcast_title", title);
                    intent.putExtra("initial_podcast_image", image);
                }
                BaseBundle args = this$0.t;
                // The bundle in this$0.t may be null, and then no back context is forwarded.
                // ShowPodcastRunnable writes this key as schedule or favorites.
                String backContext = args != null ? args.getString("back_context") : null;
                if (backContext != null && backContext.length() != 0) {
                    intent.putExtra("back_context", backContext);
                    // Only schedule carries extra data. The station id and title are copied, and
                    // each defaults to an empty string when missing, so a favorites context is
                    // forwarded as the bare key.
                    if (backContext.equals("schedule")) {
                        BaseBundle values = this$0.t;
                        String backContextStation = "";
                        String v = "";
                        if (values != null) {
                            String s = values.getString("back_context_station_id");
                            if (s != null) {
                                v = s;
                            }
                        }
                        intent.putExtra("back_context_station_id", v);
                        BaseBundle args2 = this$0.t;
                        if (args2 != null) {
                            String s = args2.getString("back_context_station_title");
                            if (s != null) {
                                backContextStation = s;
                            }
                        }
                        intent.putExtra("back_context_station_title", backContextStation);
                    }
                }
                this$0.S(intent);
                return Unit.INSTANCE;
            }
            case 2: {
                Episode episode = (Episode) episodeObj;
                Intrinsics.checkNotNullParameter(episode, "episode");
                PodcastDetailFragment this$0 = fragment;
                // Toggles without any condition, so this kind can add the first item to an empty
                // selection.
                this$0.toggleSelection(episode);
                return Unit.INSTANCE;
            }
            default: {
                Episode episode = (Episode) episodeObj;
                Intrinsics.checkNotNullParameter(episode, "episode");
                PodcastDetailFragment this$0 = fragment;
                // Returns a Boolean instead of Unit. With nothing selected, the call changes
                // nothing and yields false; with one or more episodes selected, it toggles this
                // one and yields true.
                if (this$0.selectedEpisodes.isEmpty()) return false;
                this$0.toggleSelection(episode);
                return true;
            }
        }
    }
}
