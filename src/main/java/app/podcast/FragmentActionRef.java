/*
 * Turns a two-argument callback of (Episode, Podcast) into one of three PodcastsFragment actions:
 * episode click, open podcast detail, or episode long click. The $tmp0_rcvr value fixed at
 * construction picks the action, and the three actions repeat in a cycle across the listed values.
 */
package app.podcast;

import kotlin.Unit;

import java.util.Set;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentActionRef extends Lambda implements E4.p_2 {
    /**
     * 0, 3, 6 and 9 call onEpisodeClick; 1, 4, 7 and 10 call openPodcastDetail; 2, 5 and 8 call
     * onEpisodeLongClick. The cycle holds only up to 10: 11, 12, -1 and any other value fall to
     * the default long-click case.
     */
    public final int $tmp0_rcvr;
    public final PodcastsFragment fragment;

    public FragmentActionRef(PodcastsFragment podcastsFragment, int i) {
        super(2);
        $tmp0_rcvr = i;
        this.fragment = podcastsFragment;
    }

    /**
     * p0 must be an Episode and p1 a Podcast. A wrong type fails the cast with ClassCastException,
     * and a null passes the cast but is then rejected by the null check.
     */
    @Override
    public final Object i(Object p0, Object p1) {
        PodcastsFragment podcastsFragment = this.fragment;
        switch ($tmp0_rcvr) {
            case 0:
                Episode ep = (Episode) p0;
                Podcast pod = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep, "ep");
                Intrinsics.checkNotNullParameter(pod, "pod");
                // Click and detail branches break out and return Unit, so their callers get no
                // value back.
                PodcastsFragment.onEpisodeClick(podcastsFragment, ep, pod);
                break;
            case 1:
                Episode ep2 = (Episode) p0;
                Podcast pod2 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep2, "ep");
                Intrinsics.checkNotNullParameter(pod2, "pod");
                Set set = PodcastsFragment.SHARED_SET;
                PodcastsFragment.openPodcastDetail(podcastsFragment, ep2, pod2);
                break;
            case 2:
                Episode ep3 = (Episode) p0;
                Podcast pod3 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep3, "ep");
                Intrinsics.checkNotNullParameter(pod3, "pod");
                // Long-click branches return onEpisodeLongClick's result as is. They are the only
                // branches whose caller sees something other than Unit.
                return PodcastsFragment.onEpisodeLongClick(podcastsFragment, ep3, pod3);
            case 3:
                Episode ep4 = (Episode) p0;
                Podcast pod4 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep4, "ep");
                Intrinsics.checkNotNullParameter(pod4, "pod");
                PodcastsFragment.onEpisodeClick(podcastsFragment, ep4, pod4);
                break;
            case 4:
                Episode ep5 = (Episode) p0;
                Podcast pod5 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep5, "ep");
                Intrinsics.checkNotNullParameter(pod5, "pod");
                Set set2 = PodcastsFragment.SHARED_SET;
                PodcastsFragment.openPodcastDetail(podcastsFragment, ep5, pod5);
                break;
            case 5:
                Episode ep6 = (Episode) p0;
                Podcast pod6 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep6, "ep");
                Intrinsics.checkNotNullParameter(pod6, "pod");
                return PodcastsFragment.onEpisodeLongClick(podcastsFragment, ep6, pod6);
            case 6:
                Episode ep7 = (Episode) p0;
                Podcast pod7 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep7, "ep");
                Intrinsics.checkNotNullParameter(pod7, "pod");
                PodcastsFragment.onEpisodeClick(podcastsFragment, ep7, pod7);
                break;
            case 7:
                Episode ep8 = (Episode) p0;
                Podcast pod8 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep8, "ep");
                Intrinsics.checkNotNullParameter(pod8, "pod");
                Set set3 = PodcastsFragment.SHARED_SET;
                PodcastsFragment.openPodcastDetail(podcastsFragment, ep8, pod8);
                break;
            case 8:
                Episode ep9 = (Episode) p0;
                Podcast pod9 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep9, "ep");
                Intrinsics.checkNotNullParameter(pod9, "pod");
                return PodcastsFragment.onEpisodeLongClick(podcastsFragment, ep9, pod9);
            case 9:
                Episode ep10 = (Episode) p0;
                Podcast pod10 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep10, "ep");
                Intrinsics.checkNotNullParameter(pod10, "pod");
                PodcastsFragment.onEpisodeClick(podcastsFragment, ep10, pod10);
                break;
            case 10:
                Episode ep11 = (Episode) p0;
                Podcast pod11 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep11, "ep");
                Intrinsics.checkNotNullParameter(pod11, "pod");
                Set set4 = PodcastsFragment.SHARED_SET;
                PodcastsFragment.openPodcastDetail(podcastsFragment, ep11, pod11);
                break;
            default:
                Episode ep12 = (Episode) p0;
                Podcast pod12 = (Podcast) p1;
                Intrinsics.checkNotNullParameter(ep12, "ep");
                Intrinsics.checkNotNullParameter(pod12, "pod");
                // The default covers 11 as well as every unlisted value, so any selector added
                // past 11 becomes a long click unless a case is added for it.
                return PodcastsFragment.onEpisodeLongClick(podcastsFragment, ep12, pod12);
        }
        return Unit.INSTANCE;
    }
}
