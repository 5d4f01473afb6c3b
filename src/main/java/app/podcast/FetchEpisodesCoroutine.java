/*
 * Coroutine body that returns a podcast's episodes. It uses the repository's in-memory cache
 * unless a refresh is forced or the cache entry is missing or empty. After a non-empty fetch it
 * stores the list in episodesCache and builds a matching searchIndex entry of lower-cased title
 * and description pairs. a makes a fresh copy bound to a new continuation, and invoke runs d on
 * that copy with Unit.
 */
package app.podcast;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FetchEpisodesCoroutine extends x4.i_2 implements Function2 {
    public final PodcastRepository repository;
    public final Podcast podcast;
    public final boolean forceRefresh;

    public FetchEpisodesCoroutine(PodcastRepository podcastRepository, Podcast podcast, boolean forceRefresh, Continuation continuation) {
        super(continuation);
        this.repository = podcastRepository;
        this.podcast = podcast;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Continuation a(Object obj, Continuation continuation) {
        return new FetchEpisodesCoroutine(this.repository, this.podcast, this.forceRefresh, continuation);
    }

    @Override
    public final Object d(Object obj) {
        // Rethrows before any work if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Map cache = this.repository.episodesCache;
        String podcastId = this.podcast.id;
        List<Episode> list = (List) cache.get(podcastId);
        String title = this.podcast.title;
        // An empty cached list counts as a miss. Because empty fetch results are never stored, a
        // podcast with no episodes is fetched again on every call.
        if (!this.forceRefresh && list != null && !list.isEmpty()) {
            Log.d("PodcastRepository", "Using cached episodes for " + title + ": " + list.size() + " items");
            return list;
        }
        try {
            Log.d("PodcastRepository", "Fetching episodes for " + title + " (forceRefresh=" + this.forceRefresh + ")");
            List episodes = DownloadRecorder.fetchEpisodes(this.podcast.feedUrl, podcastId);
            // An empty result leaves both caches untouched, keeping any earlier episodes and index
            // for this id, but the empty list is still returned.
            if (!episodes.isEmpty()) {
                this.repository.episodesCache.put(podcastId, episodes);
                Map searchIndex = this.repository.searchIndex;
                List list2 = episodes;
                // The list is presized to the episode count; collectionSizeOrDefault falls back to
                // 10 only when the size is unknown.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                // Lower-cased title and description of each episode for searching
                for (Episode episode : (Iterable<Episode>) list2) {
                    String string = episode.title;
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                    String lowerCase = string.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");

                    String string2 = episode.description;
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                    String lowerCase2 = string2.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");

                    arrayList.add(new Pair(lowerCase, lowerCase2));
                }
                // Index entries line up by position with the cached episode list and replace any
                // earlier index for this id.
                searchIndex.put(podcastId, arrayList);

                Log.d("PodcastRepository", "Fetched " + episodes.size() + " episodes for " + title);
            }
            return episodes;
        } catch (Exception e) {
            Log.w("PodcastRepository", "fetchEpisodesIfNeeded failed for " + title + ": " + e.getMessage());
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the given scope and continuation, then runs its body
        // immediately with Unit as the resume value.
        return ((FetchEpisodesCoroutine) a((CoroutineScope) obj, (Continuation<? super Unit>) obj2)).d(Unit.INSTANCE);
    }
}
