/*
 * Takes the values from an episode link and looks up the podcast in the list that
 * PodcastRepository fetches. It then looks for the episode in that podcast's episode list and lets
 * what it finds replace or fill in the link's values. Both fetches block through runBlocking. A
 * failed fetch falls back to an empty list, and any other exception is logged, so in every such
 * case an Episode is still built from whatever values were gathered. The podcast title and image
 * sit in Ref.ObjectRef holders, which reach ShareDialogRunnable on the UI thread together with
 * that Episode.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills in missing episode details from the podcast index before handing the episode to the UI thread.
 */
public final class EpisodeDeepLinkTask implements Runnable {

    /**
     * An empty string means that value was absent from the link, which is how the length checks in
     * run() treat it.
     */
    public EpisodeDeepLinkTask(String podcastTitle, String podcastId, String imageUrl, String episodeTitle, String description, String audioUrl, String pubDate, int durationMins, MainActivity mainActivity, String episodeId) {
        this.podcastTitle = podcastTitle;
        this.podcastId = podcastId;
        this.imageUrl = imageUrl;
        this.episodeTitle = episodeTitle;
        this.description = description;
        this.audioUrl = audioUrl;
        this.pubDate = pubDate;
        this.durationMins = durationMins;
        this.activity = mainActivity;
        this.episodeId = episodeId;
    }

    @Override
    public final void run() {
        int durationMins = this.durationMins;
        int initMarker = MainActivity.INIT_MARKER;
        // Starts as the empty list and also serves as the fallback podcast list when the podcast
        // fetch throws.
        Iterable episodes = EmptyList.INSTANCE;
        String podcastTitle = this.podcastTitle;
        String podcastId = this.podcastId;
        String imageUrl = this.imageUrl;
        String episodeTitle = this.episodeTitle;
        String description = this.description;
        String audioUrl = this.audioUrl;
        String pubDate = this.pubDate;
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String episodeId = this.episodeId;
        // Both holders start with the link's own title and image, and the lookups below may
        // replace them.
        Ref.ObjectRef podcastTitleRef = new Ref.ObjectRef();
        podcastTitleRef.element = podcastTitle;
        Ref.ObjectRef podcastImageRef = new Ref.ObjectRef();
        podcastImageRef.element = imageUrl;
        try {
            PodcastRepository podcastRepository = new PodcastRepository(this$0);
            Iterable podcasts;
            try {
                // Any exception from FetchPodcastsCoroutine leaves the list empty, so no podcast
                // matches and the link's values are used unchanged.
                podcasts = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FetchPodcastsCoroutine(podcastRepository, null));
            } catch (Exception e) {
                podcasts = episodes;
            }
            Podcast podcast = null;
            // An exact podcastId match comes first; the title, compared ignoring case, is tried
            // only when the id is empty. When both are empty, no podcast is matched.
            if (podcastId.length() > 0) {
                Iterator it = podcasts.iterator();
                while (it.hasNext()) {
                    Object obj = it.next();
                    if (Intrinsics.areEqual(((Podcast) obj).podcastId, podcastId)) {
                        podcast = (Podcast) obj;
                        break;
                    }
                }
            } else if (podcastTitle.length() > 0) {
                Iterator it2 = podcasts.iterator();
                while (it2.hasNext()) {
                    Object obj2 = it2.next();
                    if (StringsKt.equals(((Podcast) obj2).podcastTitle, podcastTitle, true)) {
                        podcast = (Podcast) obj2;
                        break;
                    }
                }
            }
            if (podcast != null) {
                // The index's title always replaces the link's, while the id and image are taken
                // only when the link left them empty.
                podcastTitleRef.element = podcast.podcastTitle;
                if (podcastId.length() == 0) {
                    podcastId = podcast.podcastId;
                }
                if (((CharSequence) podcastImageRef.element).length() == 0) {
                    podcastImageRef.element = podcast.imageUrl;
                }
                try {
                    // A failed episode fetch is swallowed, which leaves episodes empty so that no
                    // episode matches.
                    episodes = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ProcessEpisodeContinuation(podcast, podcastRepository, null));
                } catch (Exception e) {
                }
                Episode episode = null;
                Iterator it3 = episodes.iterator();
                while (it3.hasNext()) {
                    Episode candidate = (Episode) it3.next();
                    // A candidate matches when its id, its audio URL or its title (ignoring case)
                    // equals the link's value for that key. Empty link values never match, and the
                    // first matching candidate in list order wins.
                    if ((episodeId.length() > 0 && Intrinsics.areEqual(candidate.id, episodeId))
                            || (audioUrl.length() > 0 && Intrinsics.areEqual(candidate.audioUrl, audioUrl))
                            || (episodeTitle.length() > 0 && StringsKt.equals(candidate.title, episodeTitle, true))) {
                        episode = candidate;
                        break;
                    }
                }
                if (episode != null) {
                    // The found episode overwrites title, description, audio URL, date and
                    // duration outright. Its image is used only when non-empty, and its podcast id
                    // only when no id is known yet.
                    episodeTitle = episode.title;
                    description = episode.description;
                    audioUrl = episode.audioUrl;
                    String episodeImageUrl = episode.imageUrl;
                    if (episodeImageUrl.length() <= 0) {
                        episodeImageUrl = null;
                    }
                    if (episodeImageUrl != null) {
                        imageUrl = episodeImageUrl;
                    }
                    pubDate = episode.pubDate;
                    durationMins = episode.durationMins;
                    if (podcastId.length() == 0) {
                        podcastId = episode.podcastId;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions other than the two fetch failures, such as from the repository
            // constructor or a cast, are logged, and the values gathered so far are kept.
            app.work.Logger.z("Could not enrich episode deep link details: ", e.getMessage(), "MainActivity");
        }
        // The id falls back from episode id to audio URL to title. For example, with an empty
        // episode id and audio URL "a.mp3", the id is "a.mp3". With all three empty, the id is
        // empty.
        String id = episodeId.length() > 0 ? episodeId : audioUrl.length() > 0 ? audioUrl : episodeTitle;
        Episode episode3 = new Episode(id, episodeTitle, description, audioUrl, imageUrl, pubDate, durationMins, podcastId);
        // The refs now hold either the looked-up or the original podcast title and image.
        this$0.runOnUiThread(new ShareDialogRunnable(this$0, episode3, podcastTitleRef, podcastImageRef, 0));
    }

    /**
     * run() copies these into locals and changes only the locals, so running the task twice starts
     * from the same link values.
     */
    public final String podcastTitle;
    public final String podcastId;
    public final String imageUrl;
    public final String episodeTitle;
    public final String description;
    public final String audioUrl;
    public final String pubDate;
    public final int durationMins;
    public final MainActivity activity;
    public final String episodeId;
}
