/*
 * Coroutine body that filters the fragment's full podcast list with one filter through the
 * fragment's repository and returns the filtered result. a makes a fresh copy bound to a new
 * continuation, and i builds that copy and runs its d with Unit. If the fragment's repository is
 * not set yet, d throws Kotlin's uninitialized-property exception.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class EmptyQueryLoader extends x4.i_2 implements Function2 {
    public final PodcastsFragment owner;
    /**
     * Holds the PodcastFilter handed to filterPodcasts.
     */
    public final PodcastFilter repository;

    public EmptyQueryLoader(PodcastsFragment podcastsFragment, PodcastFilter podcastFilter, Continuation continuation) {
        super(continuation);
        this.owner = podcastsFragment;
        this.repository = podcastFilter;
    }

    @Override
    public final Continuation a(Object obj, Continuation continuation) {
        return new EmptyQueryLoader(this.owner, this.repository, continuation);
    }

    @Override
    public final Object d(Object obj) {
        // A failure result is rethrown before the fragment is touched.
        ResultKt.throwOnFailure(obj);
        PodcastsFragment podcastsFragment = this.owner;
        PodcastRepository podcastRepository = podcastsFragment.repository;
        if (podcastRepository != null) {
            return podcastRepository.filterPodcasts(podcastsFragment.allPodcasts, this.repository);
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((EmptyQueryLoader) a((CoroutineScope) obj, (Continuation) obj2)).d(Unit.INSTANCE);
    }
}
