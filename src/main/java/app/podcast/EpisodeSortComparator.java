/*
 * Comparator for PodcastsFragment lists whose kind chooses the ordering. Kinds 0, 3, 4, 5 and the
 * default compare Podcast objects, while kinds 1 and 2 compare Pairs by their second element, a
 * Podcast. All sort data comes from the fragment, through sortKeyOf, latestEpisodeDate or
 * playedAt.
 */
package app.podcast;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class EpisodeSortComparator implements Comparator {
    public final int kind;
    public final PodcastsFragment this$0;

    public EpisodeSortComparator(PodcastsFragment podcastsFragment, int kind) {
        this.kind = kind;
        this.this$0 = podcastsFragment;
    }

    @Override
    public final int compare(Object first, Object second) {
        PodcastsFragment podcastsFragment = this.this$0;
        switch (this.kind) {
            case 0:
                // Kinds 0 and 3 sort ascending by sortKeyOf; ComparisonsKt.compareValues puts a
                // null key before any non-null one.
                return ComparisonsKt.compareValues(podcastsFragment.sortKeyOf((Podcast) first), podcastsFragment.sortKeyOf((Podcast) second));
            case 1:
                return ComparisonsKt.compareValues(podcastsFragment.sortKeyOf((Podcast) ((Pair) first).getSecond()), podcastsFragment.sortKeyOf((Podcast) ((Pair) second).getSecond()));
            case 2:
                // The arguments are swapped, so pairs come out newest latestEpisodeDate first.
                return ComparisonsKt.compareValues(podcastsFragment.latestEpisodeDate((Podcast) ((Pair) second).getSecond()), podcastsFragment.latestEpisodeDate((Podcast) ((Pair) first).getSecond()));
            case 3:
                return ComparisonsKt.compareValues(podcastsFragment.sortKeyOf((Podcast) first), podcastsFragment.sortKeyOf((Podcast) second));
            case 4:
                // Never-played podcasts sort last
                long playedAt = PodcastsFragment.playedAt(podcastsFragment, (Podcast) first);
                // Mapping the Long.MIN_VALUE marker to Long.MAX_VALUE makes such entries compare
                // after every real time in this ascending order; e.g. 100, 200, then the
                // never-played ones.
                if (playedAt == Long.MIN_VALUE) {
                    playedAt = Long.MAX_VALUE;
                }
                Long playedAtValue = Long.valueOf(playedAt);
                long otherPlayedAt = PodcastsFragment.playedAt(podcastsFragment, (Podcast) second);
                return ComparisonsKt.compareValues(playedAtValue, Long.valueOf(otherPlayedAt != Long.MIN_VALUE ? otherPlayedAt : Long.MAX_VALUE));
            case 5:
                // Descending by playedAt with no remapping, so Long.MIN_VALUE entries also end up
                // last here.
                long secondPlayedAt = PodcastsFragment.playedAt(podcastsFragment, (Podcast) second);
                return ComparisonsKt.compareValues(Long.valueOf(secondPlayedAt), Long.valueOf(PodcastsFragment.playedAt(podcastsFragment, (Podcast) first)));
            default:
                // Default: podcasts come out newest latestEpisodeDate first, by the same argument
                // swap as kind 2.
                return ComparisonsKt.compareValues(podcastsFragment.latestEpisodeDate((Podcast) second), podcastsFragment.latestEpisodeDate((Podcast) first));
        }
    }
}
