/*
 * A single Comparator whose kind, fixed at construction, picks one of twenty-nine numbered
 * orderings or a default. The orderings cover downloaded episodes, history entries, episode
 * entries, podcasts, playlists, indexed episodes, map entries, chapters, images, songs, popular
 * entries and saved searches. Descending orders pass b before a to compareValues instead of
 * negating the result. Each kind casts both arguments to its own type, so a comparator may only
 * sort a list of the type its kind expects; any other type throws ClassCastException.
 */
package app.podcast;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeComparator implements Comparator {
    /**
     * Any value outside 0 to 28, including negatives, falls to the default saved-search ordering.
     */
    public final int kind;

    public EpisodeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                DownloadedEpisode episode1 = (DownloadedEpisode) a;
                Locale locale = Locale.ROOT;
                // Precondition: every episode compared must have a non-null podcastTitle, since
                // toLowerCase is called on it directly.
                String title1 = episode1.podcastTitle.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(title1, "toLowerCase(...)");
                String title2 = ((DownloadedEpisode) b).podcastTitle.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(title2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(title1, title2);
            }
            case 1: {
                // Arguments are swapped, so the most recent download comes first.
                return ComparisonsKt.compareValues(((DownloadedEpisode) b).downloadedAtMs, ((DownloadedEpisode) a).downloadedAtMs);
            }
            case 2: {
                DownloadedEpisode episode1 = (DownloadedEpisode) a;
                FeedDateParser parser = SortKeys.parser;
                // Ascending by SortKeys.pubDateKey of each pubDate string. Kind 3 swaps the
                // arguments for the reverse order.
                return ComparisonsKt.compareValues(SortKeys.pubDateKey(episode1.pubDate), SortKeys.pubDateKey(((DownloadedEpisode) b).pubDate));
            }
            case 3: {
                DownloadedEpisode episode1 = (DownloadedEpisode) b;
                FeedDateParser parser = SortKeys.parser;
                return ComparisonsKt.compareValues(SortKeys.pubDateKey(episode1.pubDate), SortKeys.pubDateKey(((DownloadedEpisode) a).pubDate));
            }
            case 4: {
                // The most recently played history entry comes first.
                return ComparisonsKt.compareValues(((HistoryEntry) b).playedAtMs, ((HistoryEntry) a).playedAtMs);
            }
            case 5: {
                // Ascending by DownloadRecorder.sortKeyOf; kind 7 is the same key in descending
                // order.
                return ComparisonsKt.compareValues(DownloadRecorder.sortKeyOf((EpisodeEntry) a), DownloadRecorder.sortKeyOf((EpisodeEntry) b));
            }
            case 6: {
                EpisodeEntry entry1 = (EpisodeEntry) a;
                Locale locale = Locale.ROOT;
                // Case-insensitive title order for episode entries, using the same lowercasing as
                // kind 0.
                String title1 = entry1.title.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(title1, "toLowerCase(...)");
                String title2 = ((EpisodeEntry) b).title.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(title2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(title1, title2);
            }
            case 7: {
                return ComparisonsKt.compareValues(DownloadRecorder.sortKeyOf((EpisodeEntry) b), DownloadRecorder.sortKeyOf((EpisodeEntry) a));
            }
            case 8: {
                Podcast podcast1 = (Podcast) a;
                Locale locale = Locale.ROOT;
                String title1 = podcast1.title.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(title1, "toLowerCase(...)");
                String title2 = ((Podcast) b).title.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(title2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(title1, title2);
            }
            case 9: {
                // Kinds 9, 10, 12, 13, 14 and 16 are the same order: the most recent savedAtMs
                // first.
                return ComparisonsKt.compareValues(((EpisodeEntry) b).savedAtMs, ((EpisodeEntry) a).savedAtMs);
            }
            case 10: {
                return ComparisonsKt.compareValues(((EpisodeEntry) b).savedAtMs, ((EpisodeEntry) a).savedAtMs);
            }
            case 11: {
                // Booleans compare false before true, so swapping the arguments puts default
                // playlists first; kind 15 repeats this.
                return ComparisonsKt.compareValues(((PlaylistData) b).isDefault, ((PlaylistData) a).isDefault);
            }
            case 12: {
                return ComparisonsKt.compareValues(((EpisodeEntry) b).savedAtMs, ((EpisodeEntry) a).savedAtMs);
            }
            case 13: {
                return ComparisonsKt.compareValues(((EpisodeEntry) b).savedAtMs, ((EpisodeEntry) a).savedAtMs);
            }
            case 14: {
                return ComparisonsKt.compareValues(((EpisodeEntry) b).savedAtMs, ((EpisodeEntry) a).savedAtMs);
            }
            case 15: {
                return ComparisonsKt.compareValues(((PlaylistData) b).isDefault, ((PlaylistData) a).isDefault);
            }
            case 16: {
                return ComparisonsKt.compareValues(((EpisodeEntry) b).savedAtMs, ((EpisodeEntry) a).savedAtMs);
            }
            case 17: {
                // Entries with an epochMs come before those without; the order within
                // each group is kept only if the sort is stable.
                return ComparisonsKt.compareValues(((IndexedEpisode) b).epochMs != null, ((IndexedEpisode) a).epochMs != null);
            }
            case 18: {
                // Same ordering as kind 17.
                return ComparisonsKt.compareValues(((IndexedEpisode) b).epochMs != null, ((IndexedEpisode) a).epochMs != null);
            }
            case 19: {
                // Sorts map entries by value, largest first. The values must be mutually
                // Comparable, and because compareValues ranks null below any value, entries with a
                // null value go last.
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) b).getValue(), (Comparable) ((Map.Entry) a).getValue());
            }
            case 20: {
                Episode episode1 = (Episode) a;
                FeedDateParser parser = SortKeys.parser;
                // Kinds 20 and 21 apply the pubDate ordering of kinds 2 and 3 to Episode objects.
                return ComparisonsKt.compareValues(SortKeys.pubDateKey(episode1.pubDate), SortKeys.pubDateKey(((Episode) b).pubDate));
            }
            case 21: {
                Episode episode1 = (Episode) b;
                FeedDateParser parser = SortKeys.parser;
                return ComparisonsKt.compareValues(SortKeys.pubDateKey(episode1.pubDate), SortKeys.pubDateKey(((Episode) a).pubDate));
            }
            case 22: {
                // Unlike kinds 0, 6 and 8, this compares raw titles, so it is case-sensitive. For
                // example, apple sorts after Zebra because lowercase letters follow uppercase ones
                // in String.compareTo.
                return ComparisonsKt.compareValues(((Podcast) a).title, ((Podcast) b).title);
            }
            case 23: {
                // Chapters with a url come first; kind 24 repeats this, and kinds 25 and 26 do the
                // same for images.
                return ComparisonsKt.compareValues(((ChapterInfo) b).url != null, ((ChapterInfo) a).url != null);
            }
            case 24: {
                return ComparisonsKt.compareValues(((ChapterInfo) b).url != null, ((ChapterInfo) a).url != null);
            }
            case 25: {
                return ComparisonsKt.compareValues(((ImageInfo) b).url != null, ((ImageInfo) a).url != null);
            }
            case 26: {
                return ComparisonsKt.compareValues(((ImageInfo) b).url != null, ((ImageInfo) a).url != null);
            }
            case 27: {
                // The most recently played song comes first.
                return ComparisonsKt.compareValues(((Song) b).playedAtMs, ((Song) a).playedAtMs);
            }
            case 28: {
                // Highest play count first; for example, plays of 12 and 40 sort as 40 then 12.
                return ComparisonsKt.compareValues(((PopularEntry) b).plays, ((PopularEntry) a).plays);
            }
            default: {
                // Not swapped, unlike the other time orders: the oldest saved search comes first.
                return ComparisonsKt.compareValues(((SavedSearch) a).createdAt, ((SavedSearch) b).createdAt);
            }
        }
    }
}
