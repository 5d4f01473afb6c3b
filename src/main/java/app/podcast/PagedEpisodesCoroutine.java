/*
 * Coroutine body that returns one page of a podcast's episodes in the repository's sort order. It
 * reads the cached list, and on a miss or an empty entry it fetches the feed and caches it along
 * with a lower-cased search index. It then sorts through sortEpisodes and slices the range from
 * offset up to offset plus limit. An empty feed, an out-of-range page and any exception all yield
 * an empty list. a copies the request into a new instance and carries over the scope object.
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

public final class PagedEpisodesCoroutine extends x4.i_2 implements Function2 {
    public Object scope;
    public final Podcast podcast;
    public final int offset;
    public final int limit;
    public final PodcastRepository repository;

    public PagedEpisodesCoroutine(Podcast podcast, int offset, int limit, PodcastRepository podcastRepository, Continuation continuation) {
        super(continuation);
        this.podcast = podcast;
        this.offset = offset;
        this.limit = limit;
        this.repository = podcastRepository;
    }

    @Override
    public final Continuation a(Object obj, Continuation continuation) {
        PagedEpisodesCoroutine pagedEpisodesCoroutine = new PagedEpisodesCoroutine(this.podcast, this.offset, this.limit, this.repository, continuation);
        // The scope object handed in by the caller is kept so d can cast it back to
        // CoroutineScope.
        pagedEpisodesCoroutine.scope = obj;
        return pagedEpisodesCoroutine;
    }

    @Override
    public final Object d(Object obj) {
        int limit = this.limit;
        // The same empty list is returned on every no-data path below.
        List list = EmptyList.INSTANCE;
        PodcastRepository podcastRepository = this.repository;
        int offset = this.offset;
        Podcast podcast = this.podcast;

        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            String title = podcast.title;
            String videoId = podcast.id;
            Log.d("PodcastRepository", "Fetching episodes page for " + title + " start=" + offset + " count=" + limit);
            List<Episode> list2 = (List) podcastRepository.episodesCache.get(videoId);
            // Fetching happens only when the cached entry is missing or empty; a non-empty cached
            // list is used without refreshing.
            if (list2 == null || list2.isEmpty()) {
                list2 = DownloadRecorder.fetchEpisodes(podcast.feedUrl, videoId);
                if (!list2.isEmpty()) {
                    podcastRepository.episodesCache.put(videoId, list2);
                    Map map = podcastRepository.searchIndex;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                    // Uses the same indexing as FetchEpisodesCoroutine: one lower-cased title and
                    // description pair per episode, in list order.
                    for (Episode episode : list2) {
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
                    map.put(videoId, arrayList);
                }
            }
            if (list2.isEmpty()) {
                return list;
            }
            // The page is a subList view of the list returned by sortEpisodes.
            ArrayList sorted = podcastRepository.sortEpisodes(videoId, list2);
            // Example: with 25 sorted episodes, offset 20 and limit 10 give max 20 and min 25, so
            // five episodes come back; offset 30 gives max 30 ≥ min 25 and an empty list. A
            // negative offset starts the page at 0, but the end still uses the raw offset: offset
            // -5 with limit 10 gives indices 0 to 5.
            int max = Math.max(offset, 0);
            // If limit plus offset overflows int, min becomes negative and the page comes back
            // empty.
            int min = Math.min(sorted.size(), limit + offset);
            return max >= min ? list : sorted.subList(max, min);
        } catch (Exception e) {
            // Errors from fetching, indexing or sorting are logged with their stack trace and
            // produce the empty list.
            Log.e("PodcastRepository", "Error fetching paged episodes", e);
            return list;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PagedEpisodesCoroutine) a((CoroutineScope) obj, (Continuation<? super Unit>) obj2)).d(Unit.INSTANCE);
    }
}
