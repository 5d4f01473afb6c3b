/*
 * Turns a one-argument callback into a PodcastsFragment action chosen by $tmp0_rcvr: opening a
 * podcast, selecting an episode, or opening a genre results screen for an IconItem. Every branch
 * casts its argument, null-checks it and returns Unit.
 */
package app.podcast;

import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbelix.bbcradioplayer.R;
import kotlin.Unit;

import java.util.Set;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentCallbackRef extends Lambda implements E4.l_2 {
    /**
     * 0, 2, 5, 7 and any unlisted value call openPodcast; 1, 4, 6 and 8 call onEpisodeSelected;
     * only 3 builds the genre screen. Sending a Podcast to an episode value, or the reverse, fails
     * its cast.
     */
    public final int $tmp0_rcvr;
    public final PodcastsFragment fragment;

    public FragmentCallbackRef(PodcastsFragment podcastsFragment, int i) {
        super(1);
        $tmp0_rcvr = i;
        this.fragment = podcastsFragment;
    }

    @Override
    public final Object b(Object obj) {
        PodcastsFragment podcastsFragment = this.fragment;
        switch ($tmp0_rcvr) {
            case 0: {
                Podcast podcast = (Podcast) obj;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                Set set = PodcastsFragment.SHARED_SET;
                podcastsFragment.openPodcast(podcast);
                break;
            }
            case 1: {
                Episode episode = (Episode) obj;
                Intrinsics.checkNotNullParameter(episode, "ep");
                PodcastsFragment.onEpisodeSelected(podcastsFragment, episode);
                break;
            }
            case 2: {
                Podcast podcast = (Podcast) obj;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                Set set = PodcastsFragment.SHARED_SET;
                podcastsFragment.openPodcast(podcast);
                break;
            }
            case 3: {
                IconItem iconItem = (IconItem) obj;
                Intrinsics.checkNotNullParameter(iconItem, "item");
                Set set = PodcastsFragment.SHARED_SET;
                podcastsFragment.getClass();
                // The item's name is put into a Bundle under "genre", and that Bundle is handed to
                // the new GenreEpisodesFragment through R before any transaction work starts.
                String name = iconItem.name;
                androidx.fragment.app.q_2 fragmentger = new GenreEpisodesFragment();
                Bundle bundle = new Bundle();
                bundle.putString("genre", name);
                fragmentger.R(bundle);
                // The transaction is built on the manager returned by podcastsFragment.k() and
                // targets R.id.fragment_container. The same "genre_results" literal is passed with
                // the new fragment and again to fm.c.
                FragmentManager fragmentManager = podcastsFragment.k();
                a_2 fm = new a_2(fragmentManager);
                fm.p = true;
                fm.f(R.id.fragment_container, fragmentger, "genre_results", 1);
                // The calls run in a fixed order: add the new fragment, then fm.h on the current
                // fragment, then fm.c, then fm.e(false) last.
                fm.h(podcastsFragment);
                fm.c("genre_results");
                fm.e(false);
                break;
            }
            case 4: {
                Episode episode = (Episode) obj;
                Intrinsics.checkNotNullParameter(episode, "ep");
                PodcastsFragment.onEpisodeSelected(podcastsFragment, episode);
                break;
            }
            case 5: {
                Podcast podcast = (Podcast) obj;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                Set set = PodcastsFragment.SHARED_SET;
                podcastsFragment.openPodcast(podcast);
                break;
            }
            case 6: {
                Episode episode = (Episode) obj;
                Intrinsics.checkNotNullParameter(episode, "ep");
                PodcastsFragment.onEpisodeSelected(podcastsFragment, episode);
                break;
            }
            case 7: {
                Podcast podcast = (Podcast) obj;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                Set set = PodcastsFragment.SHARED_SET;
                podcastsFragment.openPodcast(podcast);
                break;
            }
            case 8: {
                Episode episode = (Episode) obj;
                Intrinsics.checkNotNullParameter(episode, "ep");
                PodcastsFragment.onEpisodeSelected(podcastsFragment, episode);
                break;
            }
            default: {
                Podcast podcast = (Podcast) obj;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                Set set = PodcastsFragment.SHARED_SET;
                podcastsFragment.openPodcast(podcast);
                break;
            }
        }
        // Every branch, the genre one included, returns Unit.
        return Unit.INSTANCE;
    }
}
