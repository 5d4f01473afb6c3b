/*
 * Coroutine body for a quick episode search run for PodcastsFragment. If remote search is enabled
 * it takes hits from the remote API, otherwise or on failure from the local full-text
 * EpisodeDatabase. It then drops duplicate ids, keeps hits that match the podcast query, resolves
 * each one to a stored Episode or a stub, and pairs it with its podcast. The pairs pass the
 * fragment's podcast filter and duration range before PodcastsFragment.buildResults turns them
 * into the return value. Failures inside the main block are logged and leave whatever results were
 * gathered so far.
 */
package app.podcast;

import android.util.Log;

import kotlin.jvm.functions.Function2;
import app.work.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import app.search.EpisodeDatabase;
import app.search.EpisodeFts;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class EpisodeSearchContinuation extends ContinuationImpl implements Function2 {
    /**
     * The three $ fields are captured when the coroutine is created; L$0 receives the
     * CoroutineScope in create and is read once at the start of invokeSuspend.
     */
    public final boolean $includeRemote;
    public final String $podcastQuery;
    public final String $query;
    public Object L$0;
    public final PodcastsFragment this$0;

    public EpisodeSearchContinuation(PodcastsFragment podcastsFragment, boolean includeRemote, String query, String podcastQuery, Continuation continuation) {
        super(continuation);
        this.this$0 = podcastsFragment;
        this.$includeRemote = includeRemote;
        this.$query = query;
        this.$podcastQuery = podcastQuery;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each launch gets a fresh instance with the same captured arguments; the scope is stored
        // because invokeSuspend needs it for the cancellation check.
        EpisodeSearchContinuation searchContinuation = new EpisodeSearchContinuation(this.this$0, this.$includeRemote, this.$query, this.$podcastQuery, continuation);
        searchContinuation.L$0 = scope;
        return searchContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a new instance for the given scope and runs the body directly, with Unit as the
        // resume value.
        return ((EpisodeSearchContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure; the body has no suspension points, so it
        // runs to completion in this one call.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // results is declared outside the try, so pairs collected before an exception still go
        // through the filters below.
        ArrayList results = new ArrayList();
        try {
            boolean includeRemote = this.$includeRemote;
            String query = this.$query;
            RemoteSearchApi remoteSearchApi = new RemoteSearchApi(this.this$0.requireContext());
            List hits;
            search:
            {
                // A remote exception is logged and control falls through to the local search
                // instead of ending the search.
                if (includeRemote) {
                    try {
                        hits = remoteSearchApi.search(30, 0, query);
                        // Remote results replace the local full-text search
                        break search;
                    } catch (Exception e) {
                        Log.w("PodcastsFragment", "Remote episode search (quick) failed: " + e.getMessage());
                    }
                }
                try {
                    // Both searches are passed 30; a failure here leaves hits empty, which the
                    // next check turns into an early return.
                    hits = EpisodeDatabase.search(EpisodeDatabase.Companion.getInstance(this.this$0.requireContext()), query, 30);
                } catch (Exception e) {
                    Log.w("PodcastsFragment", "FTS episode search (quick) failed: " + e.getMessage());
                    hits = EmptyList.INSTANCE;
                }
            }
            if (hits.isEmpty()) {
                // With no hits the empty list goes straight to buildResults, skipping the podcast
                // and duration filters.
                return PodcastsFragment.buildResults(this.this$0, results);
            }
            // HashSet.add returns false for an id already seen, so only the first hit per episode
            // id is kept, in its original order; e.g. ids a, b, a give a, b.
            HashSet seenIds = new HashSet();
            ArrayList uniqueHits = new ArrayList();
            for (Object hit : hits) {
                if (seenIds.add(((EpisodeFts) hit).id)) {
                    uniqueHits.add(hit);
                }
            }
            Iterable podcasts = this.this$0.podcasts;
            int podcastCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(podcasts, 10));
            // Indexes the fragment's podcasts by id for direct lookup. Capacity is at least 16,
            // and a later podcast with the same id replaces the earlier one.
            LinkedHashMap podcastsById = new LinkedHashMap(podcastCapacity < 16 ? 16 : podcastCapacity);
            Iterator podcastIterator = podcasts.iterator();
            while (podcastIterator.hasNext()) {
                Object next = podcastIterator.next();
                podcastsById.put(((Podcast) next).id, next);
            }
            String podcastQuery = this.$podcastQuery;
            ArrayList matchingHits = new ArrayList();
            for (Object hit : uniqueHits) {
                EpisodeFts indexedEpisode = (EpisodeFts) hit;
                Podcast podcast = (Podcast) podcastsById.get(indexedEpisode.podcastId);
                String title = podcast != null ? podcast.title : null;
                // A hit whose podcast is not loaded is matched against an empty podcast title
                // instead of being skipped here; it is dropped later when no podcast is found.
                if (title == null) {
                    title = "";
                }
                // If repository is unset, an UninitializedPropertyAccessException is thrown; the
                // outer handler catches and logs it.
                if (this.this$0.repository != null) {
                    if (PodcastRepository.matchesQuery(indexedEpisode.title, indexedEpisode.description, title, podcastQuery)) {
                        matchingHits.add(hit);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("repository");
                    throw null;
                }
            }
            ArrayList podcastIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchingHits, 10));
            Iterator hitIterator = matchingHits.iterator();
            while (hitIterator.hasNext()) {
                podcastIds.add(((EpisodeFts) hitIterator.next()).podcastId);
            }
            // Each distinct podcast's episode list is fetched once, so ten hits from one podcast
            // cost a single getEpisodes call.
            Iterable distinctPodcastIds = CollectionsKt.distinct(podcastIds);
            int episodesCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(distinctPodcastIds, 10));
            if (episodesCapacity < 16) {
                episodesCapacity = 16;
            }
            LinkedHashMap episodesByPodcast = new LinkedHashMap(episodesCapacity);
            for (Object idObject : distinctPodcastIds) {
                String podcastId = (String) idObject;
                PodcastRepository podcastRepository = this.this$0.repository;
                if (podcastRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("repository");
                    throw null;
                }
                episodesByPodcast.put(idObject, podcastRepository.getEpisodes(podcastId));
            }
            Iterator matchIterator = matchingHits.iterator();
            while (true) {
                if (!matchIterator.hasNext()) {
                    break;
                }
                EpisodeFts indexedEpisode = (EpisodeFts) matchIterator.next();
                // Stops adding results once the coroutine's job is cancelled; the pairs collected
                // so far still pass through the filters and are returned.
                if (!JobKt.isActive(coroutineScope.getCoroutineContext())) {
                    break;
                }
                Podcast podcast = (Podcast) podcastsById.get(indexedEpisode.podcastId);
                // Hits whose podcast is not in the fragment's list are skipped.
                if (podcast != null) {
                    List podcastEpisodes = (List) episodesByPodcast.get(indexedEpisode.podcastId);
                    String id = indexedEpisode.id;
                    Episode episode;
                    if (podcastEpisodes != null) {
                        // Linear search of that podcast's episodes for the hit's id; the first
                        // match wins.
                        Iterator episodeIterator = podcastEpisodes.iterator();
                        while (true) {
                            if (episodeIterator.hasNext()) {
                                Object candidate = episodeIterator.next();
                                if (Intrinsics.areEqual(((Episode) candidate).id, id)) {
                                    episode = (Episode) candidate;
                                    break;
                                }
                            } else {
                                episode = null;
                                break;
                            }
                        }
                    } else {
                        episode = null;
                    }
                    if (episode == null) {
                        // Without a stored episode, a stub is built from the hit's title,
                        // description and pubDate plus the podcast's imageUrl and id, with an
                        // empty string and 0 filling the other two arguments.
                        episode = new Episode(id, indexedEpisode.title, indexedEpisode.description, "", podcast.imageUrl, indexedEpisode.pubDate, 0, podcast.id);
                    }
                    results.add(new Pair(episode, podcast));
                }
            }
        } catch (Exception e) {
            // Any exception from the search or the lookups lands here; results keeps the pairs
            // added before it.
            Logger.warn("IndexStore unavailable (quick): ", e.getMessage(), "PodcastsFragment");
        }
        ArrayList podcastMatches = new ArrayList();
        for (Object pair : results) {
            Podcast podcast = (Podcast) ((Pair) pair).getSecond();
            PodcastRepository podcastRepository = this.this$0.repository;
            if (podcastRepository != null) {
                // Each pair's podcast is run alone through filterPodcasts with the fragment's
                // current filter, and a non-empty result means it passes. This loop is outside the
                // try, so an unset repository here propagates to the caller.
                if (!podcastRepository.filterPodcasts(CollectionsKt.listOf(podcast), this.this$0.filter).isEmpty()) {
                    podcastMatches.add(pair);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
        }
        ArrayList durationMatches = new ArrayList();
        for (Object pair : podcastMatches) {
            Episode episode = (Episode) ((Pair) pair).getFirst();
            PodcastFilter podcastFilter = this.this$0.filter;
            // Inclusive range: with minDuration 10 and maxDuration 60, durationMins of 10 and 60
            // pass and 61 does not.
            if (podcastFilter.minDuration <= episode.durationMins && episode.durationMins <= podcastFilter.maxDuration) {
                durationMatches.add(pair);
            }
        }
        return PodcastsFragment.buildResults(this.this$0, durationMatches);
    }
}
