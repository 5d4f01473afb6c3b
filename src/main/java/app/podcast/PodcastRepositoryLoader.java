/*
 * A suspendable step that returns the map of latest episodes for the fragment's subscribed
 * podcasts. The map is served from the repository's cache and is fetched through
 * fetchLatestEpisodePerPodcast only when the cache comes back empty. i() creates a fresh instance
 * bound to the given continuation through a() and runs d() with Unit.
 */
package app.podcast;

import kotlin.Unit;

import java.util.Map;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastRepositoryLoader extends x4.i_2 implements E4.p_2 {
    public final PodcastsFragment viewModel;

    public PodcastRepositoryLoader(PodcastsFragment viewModel, v4.d_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final v4.d_2 a(Object object, v4.d_2 continuation) {
        return new PodcastRepositoryLoader(this.viewModel, continuation);
    }

    @Override
    public final Object d(Object object) {
        // Rethrows a failure carried in by the previous step before any work is done.
        ResultKt.throwOnFailure(object);
        PodcastsFragment viewModel = this.viewModel;
        PodcastRepository repository = viewModel.repository;
        // Reading repository while it is unset raises UninitializedPropertyAccessException naming
        // the property.
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        Map map = repository.getCached(viewModel.subscribed);
        // Nothing cached yet: load it instead.
        if (map.isEmpty()) {
            PodcastRepository repository1 = viewModel.repository;
            if (repository1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            // The false flag is passed through as is; an empty fetch result is returned unchanged,
            // not retried.
            map = repository1.fetchLatestEpisodePerPodcast(viewModel.subscribed, false);
        }
        return map;
    }

    @Override
    public final Object i(Object object, Object object2) {
        return ((PodcastRepositoryLoader) a((N4.v_2) object, (v4.d_2) object2)).d(Unit.INSTANCE);
    }
}
