/*
 * Fetches popular podcast ranks through RemoteSearchApi using the repository's context, $limit and
 * $forceRefresh, and returns the ranking from d. a builds a fresh copy with the same arguments,
 * and i returns that copy's d result directly.
 */
package app.podcast;

import android.util.Log;
import kotlin.Unit;
import java.util.Map;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;

public final class TopPodcastsLoader extends x4.i_2 implements E4.p_2 {
    public final boolean $forceRefresh;
    public final int $limit;
    public final PodcastRepository $provider;

    public TopPodcastsLoader(PodcastRepository repository, int limit, boolean forceRefresh, v4.d_2 continuation) {
        super(continuation);
        $provider = repository;
        $limit = limit;
        $forceRefresh = forceRefresh;
    }

    @Override
    public final Object d(Object obj) {
        PopularPodcastRanking popularPodcastRanking;
        ResultKt.throwOnFailure(obj);
        try {
            // A new RemoteSearchApi is created on every run from the repository's context.
            RemoteSearchApi remoteSearchApi = new RemoteSearchApi($provider.context);
            popularPodcastRanking = RemoteSearchApi.fetchPopularRanks(remoteSearchApi, $limit, $forceRefresh);
        } catch (Exception e) {
            // Any Exception is logged and replaced by a ranking built from two empty maps and
            // null, so the failure is not passed on to callers.
            Log.w("PodcastRepository", "Error fetching popular podcast ranks", e);
            Map empty = MapsKt.emptyMap();
            popularPodcastRanking = new PopularPodcastRanking(empty, empty, null, 12);
        }
        return popularPodcastRanking;
    }

    @Override
    public final v4.d_2 a(Object obj, v4.d_2 continuation) {
        return new TopPodcastsLoader($provider, $limit, $forceRefresh, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((TopPodcastsLoader) a((N4.v_2) scope, (v4.d_2) continuation)).d(Unit.INSTANCE);
    }
}
