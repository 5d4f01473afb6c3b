/*
 * Coroutine body that builds two maps for the given list from the owning fragment's repository and
 * returns them together as a Pair. The first map holds latest episode dates, taken from cache when
 * any exist and otherwise from getLatestEpisodeTimes. The second holds cached episode counts.
 */
package app.podcast;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadEpisodeMapsCoroutine extends x4.i_2 implements Function2 {
    public final PodcastsFragment owner;
    public final List episodes;

    public LoadEpisodeMapsCoroutine(PodcastsFragment podcastsFragment, List list, Continuation continuation) {
        super(continuation);
        this.owner = podcastsFragment;
        this.episodes = list;
    }

    @Override
    public final Continuation a(Object obj, Continuation continuation) {
        return new LoadEpisodeMapsCoroutine(this.owner, this.episodes, continuation);
    }

    @Override
    public final Object d(Object obj) {
        ResultKt.throwOnFailure(obj);
        PodcastRepository podcastRepository = this.owner.repository;
        // repository is late-initialised on the fragment. Reading it before it is set throws
        // UninitializedPropertyAccessException. The check repeats before each use because the
        // field is read again each time.
        if (podcastRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        List list = this.episodes;
        Map latestDates = podcastRepository.getCachedLatestDates(list);
        // Only a completely empty cached map triggers the full lookup. A partly filled map is used
        // as it is, even if some entries are missing.
        if (latestDates.isEmpty()) {
            PodcastRepository podcastRepository2 = this.owner.repository;
            if (podcastRepository2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            latestDates = podcastRepository2.getLatestEpisodeTimes(list);
        }
        PodcastRepository podcastRepository3 = this.owner.repository;
        if (podcastRepository3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        // Episode counts always come from cache only, with no fallback lookup.
        return new Pair(latestDates, podcastRepository3.getCachedEpisodeCounts(list));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadEpisodeMapsCoroutine) a((CoroutineScope) obj, (Continuation<? super Unit>) obj2)).d(Unit.INSTANCE);
    }
}
