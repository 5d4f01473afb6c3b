/*
 * Comparator wrapper that applies a base comparator first and, only when it returns 0, breaks the
 * tie with a secondary key compared in descending order, because the second argument's key is
 * passed first. kind picks what is compared: Pairs whose second element is a Podcast, Pairs whose
 * first element is an Episode looked up by id in a LinkedHashMap of Long values, or plain
 * Podcasts; source holds the PodcastsFragment or the map to match.
 */
package app.podcast;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

// Falls back to a descending secondary key when the base comparator ties.
public final class SortComparator implements Comparator {
    public final int kind;
    public final Comparator base;
    public final Object source;

    public SortComparator(Comparator comparator, Object obj, int i) {
        this.kind = i;
        this.base = comparator;
        this.source = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // source must match kind: case 0 and the default cast it to PodcastsFragment, cases 1 and
        // 2 to LinkedHashMap, so a wrong pairing throws ClassCastException only once a tie is
        // reached.
        switch (this.kind) {
            case 0:
                int compare = this.base.compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                Podcast podcast = (Podcast) ((Pair) obj2).getSecond();
                Set set = PodcastsFragment.sharedSet;
                PodcastsFragment fragment = (PodcastsFragment) this.source;
                return ComparisonsKt.compareValues(fragment.sortKeyOf(podcast), fragment.sortKeyOf((Podcast) ((Pair) obj).getSecond()));
            case 1:
                int compare2 = this.base.compare(obj, obj2);
                if (compare2 != 0) {
                    return compare2;
                }
                LinkedHashMap linkedHashMap = (LinkedHashMap) this.source;
                Long l = (Long) linkedHashMap.get(((Episode) ((Pair) obj2).getFirst()).id);
                // Episodes with no entry in the map get Long.MIN_VALUE and so sort after every
                // stored value; with map {a=5}, compare(a, b) gives compareValues(MIN_VALUE, 5) <
                // 0, putting a first.
                if (l == null) {
                    l = Long.MIN_VALUE;
                }
                Long l2 = (Long) linkedHashMap.get(((Episode) ((Pair) obj).getFirst()).id);
                if (l2 == null) {
                    l2 = Long.MIN_VALUE;
                }
                return ComparisonsKt.compareValues(l, l2);
            case 2:
                int compare3 = this.base.compare(obj, obj2);
                if (compare3 != 0) {
                    return compare3;
                }
                LinkedHashMap linkedHashMap2 = (LinkedHashMap) this.source;
                Long l3 = (Long) linkedHashMap2.get(((Episode) ((Pair) obj2).getFirst()).id);
                // Here a missing entry counts as 0 instead, so it ties with stored zeros and sorts
                // after positive values.
                if (l3 == null) {
                    l3 = 0L;
                }
                Long l4 = (Long) linkedHashMap2.get(((Episode) ((Pair) obj).getFirst()).id);
                if (l4 == null) {
                    l4 = 0L;
                }
                return ComparisonsKt.compareValues(l3, l4);
            default:
                int compare4 = this.base.compare(obj, obj2);
                if (compare4 != 0) {
                    return compare4;
                }
                Podcast podcast2 = (Podcast) obj2;
                Set set2 = PodcastsFragment.sharedSet;
                PodcastsFragment fragment2 = (PodcastsFragment) this.source;
                return ComparisonsKt.compareValues(fragment2.sortKeyOf(podcast2), fragment2.sortKeyOf((Podcast) obj));
        }
    }
}
