/*
 * View model holding podcast list state and a live search query. search publishes the text to the
 * query holder. For non-blank text that differs from the last request's query, it also replaces
 * lastRequest with a state holding the new text, three empty lists and a false flag.
 */
package app.podcast;

import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PodcastListViewModel extends androidx.lifecycle.V_2 {
    public List categories;
    public volatile List featuredPodcasts;
    public Map episodesByPodcast;
    public Map favoritePodcasts;
    public Map podcastsByKey;
    public Map sortedByDate;
    public Map filteredEpisodes;
    public List episodes;
    public PodcastFilter filter;
    public String sortOrder;
    public final androidx.lifecycle.A_2 query;
    public final androidx.lifecycle.A_2 searchQuery;
    public volatile SearchResultsState lastRequest;

    public PodcastListViewModel() {
        List categories = EmptyList.INSTANCE;
        this.categories = categories;
        // All map fields start as the same immutable empty map, so they must be replaced, not
        // modified in place.
        Map empty = MapsKt.emptyMap();
        this.episodesByPodcast = empty;
        this.podcastsByKey = empty;
        this.sortedByDate = empty;
        this.filteredEpisodes = empty;
        this.favoritePodcasts = empty;
        // episodes starts as the same empty list as categories.
        this.episodes = categories;
        this.filter = new PodcastFilter();
        this.sortOrder = "Most popular";
        androidx.lifecycle.A_2 liveQuery = new androidx.lifecycle.A_2(0);
        this.query = liveQuery;
        // query and searchQuery refer to one holder, so values set through query are what
        // observers of getSearchQuery see.
        this.searchQuery = liveQuery;
    }

    public final androidx.lifecycle.A_2 getSearchQuery() {
        return this.searchQuery;
    }

    public final void search(String text) {
        // The text is published even when it is null or blank; only the reset below requires
        // non-blank text.
        this.query.g(text);
        if (text != null && !StringsKt.isBlank(text)) {
            SearchResultsState lastRequest = this.lastRequest;
            // Only reset the results when the query actually changed
            if (!Intrinsics.areEqual(lastRequest != null ? lastRequest.query : null, text)) {
                // Example: searching "news" twice keeps the first state; searching "sport" next
                // replaces it with empty results.
                this.lastRequest = new SearchResultsState(text, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, false);
            }
        }
    }
}
