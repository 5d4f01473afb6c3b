/*
 * Coroutine body that loads, in one pass from the owning fragment's repository, the cached
 * podcasts, their latest episode dates, their cached episode counts and whether the cache file is
 * stale. The four values come back as a Quadruple in that order. Dates fall back to
 * getLatestEpisodeTimes on the whole list when the cached date map is empty.
 */
package app.podcast;

import java.io.File;
import java.util.List;
import java.util.Map;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadPodcastDataCoroutine extends x4.i_2 implements Function2 {
    public final PodcastsFragment owner;

    public LoadPodcastDataCoroutine(PodcastsFragment podcastsFragment, Continuation continuation) {
        super(continuation);
        this.owner = podcastsFragment;
    }

    @Override
    public final Continuation a(Object obj, Continuation continuation) {
        return new LoadPodcastDataCoroutine(this.owner, continuation);
    }

    @Override
    public final Object d(Object obj) {
        ResultKt.throwOnFailure(obj);
        // repository is late-initialised on the fragment. Each read is checked and throws
        // UninitializedPropertyAccessException if the field is unset.
        PodcastRepository podcastRepository = this.owner.repository;
        if (podcastRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        List podcasts = podcastRepository.loadCachedPodcasts();
        PodcastRepository podcastRepository2 = this.owner.repository;
        if (podcastRepository2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        Map latestDates = podcastRepository2.getCachedLatestDates(podcasts);
        PodcastRepository podcastRepository3 = this.owner.repository;
        if (podcastRepository3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        Map episodeCounts = podcastRepository3.getCachedEpisodeCounts(podcasts);
        PodcastRepository podcastRepository4 = this.owner.repository;
        if (podcastRepository4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        File file = podcastRepository4.cacheFile;
        // The cache is stale when the file is missing or older than the allowed age
        Boolean isStale = Boolean.valueOf(!file.exists() || System.currentTimeMillis() - file.lastModified() > podcastRepository4.cacheMaxAgeMs);
        // Non-empty cached dates are returned directly; only an empty map leads to the
        // getLatestEpisodeTimes call below.
        if (!latestDates.isEmpty()) {
            return new Quadruple(podcasts, isStale, latestDates, episodeCounts);
        }
        PodcastRepository podcastRepository5 = this.owner.repository;
        if (podcastRepository5 != null) {
            return new Quadruple(podcasts, isStale, podcastRepository5.getLatestEpisodeTimes(podcasts), episodeCounts);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPodcastDataCoroutine) a((CoroutineScope) obj, (Continuation<? super Unit>) obj2)).d(Unit.INSTANCE);
    }
}
