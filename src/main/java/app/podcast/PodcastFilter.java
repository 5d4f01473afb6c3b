/*
 * Value object for a podcast filter: a genre set, a duration range and a text query. The
 * no-argument constructor gives empty genres, a range of 0 to 300 and an empty query. Equality and
 * hashing cover all four fields.
 */
package app.podcast;

import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastFilter {
    public final Set genres;
    public final int minDuration;
    public final int maxDuration;
    public final String searchQuery;

    public PodcastFilter(Set genres, int minDuration, int maxDuration, String searchQuery) {
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        this.genres = genres;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.searchQuery = searchQuery;
    }

    /**
     * Bit 1 of i keeps the source's genres and bit 8 keeps its query; min and max are always
     * copied. For example, i = 1 with query "jazz" keeps the genres and sets the query to "jazz".
     */
    public static PodcastFilter copy$default(PodcastFilter filter, Set genres, String searchQuery, int i) {
        if ((i & 1) != 0) genres = filter.genres;
        int minDuration = filter.minDuration;
        int maxDuration = filter.maxDuration;
        if ((i & 8) != 0) searchQuery = filter.searchQuery;
        // Dereferences the source so that a null filter throws here.
        filter.getClass();
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        return new PodcastFilter(genres, minDuration, maxDuration, searchQuery);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PodcastFilter)) return false;
        PodcastFilter o = (PodcastFilter)other;
        if (!Intrinsics.areEqual(this.genres, o.genres)) return false;
        return this.minDuration == o.minDuration && this.maxDuration == o.maxDuration && Intrinsics.areEqual(this.searchQuery, o.searchQuery);
    }

    @Override
    public final int hashCode() {
        int genresHash = genres.hashCode();
        // Folds the fields with the multiplier 31, so equal filters always get equal hashes.
        return searchQuery.hashCode() + (maxDuration + (minDuration + genresHash * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "PodcastFilter(genres=" + genres + ", minDuration=" + minDuration + ", maxDuration=" + maxDuration + ", searchQuery=" + searchQuery + ")";
    }

    public PodcastFilter() {
        this(EmptySet.INSTANCE, 0, 300, "");
    }
}
