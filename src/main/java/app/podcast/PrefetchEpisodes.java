/*
 * Fills PodcastRepository's episode cache for the first $limit podcasts. For each podcast not yet
 * cached, it fetches the RSS episodes, stores them under the podcast id, and stores a matching
 * list of lower-cased (title, description) pairs under the same id in episodeSearchIndex. a makes
 * a fresh copy with the same arguments, and i runs that copy's d and returns Unit.
 */
package app.podcast;

import android.util.Log;
import kotlin.Unit;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrefetchEpisodes extends x4.i_2 implements E4.p_2 {
    public final List $podcasts;
    public final int $limit;
    public final PodcastRepository repository;

    public PrefetchEpisodes(List list, int i, PodcastRepository podcastRepository, v4.d_2 continuation) {
        super(continuation);
        $podcasts = list;
        $limit = i;
        repository = podcastRepository;
    }

    @Override
    public final Object d(Object obj) {
        ResultKt.throwOnFailure(obj);
        // take stops at the end of the list, so a $limit larger than the list visits every podcast
        // and 0 visits none. A negative limit throws IllegalArgumentException.
        Iterator it = CollectionsKt.take($podcasts, $limit).iterator();
        while (it.hasNext()) {
            Podcast podcast = (Podcast) it.next();
            PodcastRepository podcastRepository = repository;
            String id = podcast.podcastId;
            if (!podcastRepository.episodeCache.containsKey(id)) {
                try {
                    List episodes = DownloadRecorder.fetchRssEpisodes(podcast.rssUrl, id);
                    // An empty fetch is not cached, so that podcast passes the containsKey check
                    // again and is fetched again on the next run.
                    if (!episodes.isEmpty()) {
                        podcastRepository.episodeCache.put(id, episodes);
                        Map m = podcastRepository.episodeSearchIndex;
                        // Lower-cased text pairs of every episode, used for searching
                        List index = new ArrayList(CollectionsKt.collectionSizeOrDefault(episodes, 10));
                        Iterator episodeIterator = episodes.iterator();
                        while (episodeIterator.hasNext()) {
                            Episode ep = (Episode) episodeIterator.next();
                            // Lower-casing uses the device's default locale, so search text must
                            // be lower-cased the same way to match these pairs.
                            String lowerCase = ep.title.toLowerCase(Locale.getDefault());
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                            String lowerCase2 = ep.description.toLowerCase(Locale.getDefault());
                            Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                            index.add(new Pair(lowerCase, lowerCase2));
                        }
                        m.put(id, index);
                    }
                } catch (Exception e) {
                    // Any Exception for one podcast is logged with its title, and the loop moves
                    // on to the next podcast.
                    Log.w("PodcastRepository", "Failed to prefetch episodes for " + podcast.podcastTitle + ": " + e.getMessage());
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final v4.d_2 a(Object obj, v4.d_2 continuation) {
        return new PrefetchEpisodes($podcasts, $limit, repository, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        PrefetchEpisodes lambda = (PrefetchEpisodes) a((N4.v_2) scope, (v4.d_2) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.d(unit);
        return unit;
    }
}
