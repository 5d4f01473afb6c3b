/*
 * Returns a map for a list of podcast ids from the fragment's repository. It prefers
 * getCachedLatestDates and calls getLatestEpisodeTimes only when that map is empty. a builds a
 * fresh instance bound to a new continuation, and i runs it straight through d with Unit, so the
 * work finishes in one step without suspending.
 */
package app.podcast;

import java.util.List;
import java.util.Map;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Coroutine body that loads the episode map for the given podcasts, falling back to a second lookup
 * when the first one returns nothing.
 */
public final class LoadEpisodeMap extends x4.i_2 implements E4.p_2 {
    public final List podcastIds;

    public final PodcastsFragment viewModel;

    public LoadEpisodeMap(PodcastsFragment podcastsFragment, List list, v4.d_2 continuation) {
        super(continuation);
        this.viewModel = podcastsFragment;
        this.podcastIds = list;
    }

    @Override
    public final v4.d_2 a(Object obj, v4.d_2 continuation) {
        return new LoadEpisodeMap(this.viewModel, this.podcastIds, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((LoadEpisodeMap) a((N4.v_2) obj, (v4.d_2) obj2)).d(Unit.INSTANCE);
    }

    @Override
    public final Object d(Object obj) {
        // Rethrows if the value passed in carries a failure.
        ResultKt.throwOnFailure(obj);
        PodcastsFragment podcastsFragment = this.viewModel;
        PodcastRepository podcastRepository = podcastsFragment.repository;
        // An unassigned repository throws UninitializedPropertyAccessException instead of
        // returning.
        if (podcastRepository != null) {
            List list = this.podcastIds;
            Map result = podcastRepository.getCachedLatestDates(list);
            // Only an empty map triggers the fallback, so a cache hit for one of three ids returns
            // that one-entry map as is.
            if (result.isEmpty()) {
                PodcastRepository podcastRepository2 = podcastsFragment.repository;
                if (podcastRepository2 != null) {
                    result = podcastRepository2.getLatestEpisodeTimes(list);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("repository");
                    throw null;
                }
            }
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }
}
