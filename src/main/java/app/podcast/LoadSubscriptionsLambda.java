/*
 * Builds, as a coroutine body, a map from the given podcasts' ids to first-seen epochs, and keeps
 * the stored new-podcast state current. The cloud snapshot is tried first; if it throws or yields
 * nothing the cloud index is downloaded, and if that also fails the podcasts go to
 * computeLocalFirstSeen. On the index path, ids that appeared since the last saved state are
 * stamped with the current time, the new state is saved, and only the requested ids' entries are
 * returned.
 */
package app.podcast;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoadSubscriptionsLambda extends x4.i_2 implements E4.p_2 {
    public final List podcasts;
    public final PodcastRepository repository;
    public final boolean forceRefresh;

    public LoadSubscriptionsLambda(List podcasts, PodcastRepository repository, Continuation completion, boolean forceRefresh) {
        super(completion);
        this.podcasts = podcasts;
        this.repository = repository;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final Continuation a(Object value, Continuation completion) {
        boolean forceRefresh = this.forceRefresh;
        // A fresh instance with the same podcasts, repository and flag is bound to the new
        // completion; the value argument is not used.
        return new LoadSubscriptionsLambda(podcasts, repository, completion, forceRefresh);
    }

    // Uses the cloud snapshot when available, otherwise diffs the cloud index against the stored state.
    @Override
    public final Object d(Object obj) {
        List podcasts = this.podcasts;
        boolean forceRefresh = this.forceRefresh;
        PodcastRepository repository = this.repository;

        ResultKt.throwOnFailure(obj);
        Iterable iterable = podcasts;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((Podcast) it.next()).podcastId);
        }
        // Duplicate ids collapse here; with no podcasts the method returns an empty map without
        // touching the network or the stored state.
        Set requestedIds = CollectionsKt.toSet(arrayList);
        if (requestedIds.isEmpty()) {
            return MapsKt.emptyMap();
        }
        try {
            RemoteSearchApi remoteSearchApi = new RemoteSearchApi(repository.context);
            PodcastSnapshot podcastSnapshot = remoteSearchApi.fetchNewPodcastsSnapshot(forceRefresh);
            if (podcastSnapshot != null) {
                Map map2 = PodcastRepository.retainIds(podcastSnapshot.firstSeenEpochs, requestedIds);
                // When the map from retainIds is empty the state is left unsaved, but that empty
                // map is still returned, so the index path is not tried.
                if (!map2.isEmpty()) {
                    NewPodcastState newPodcastState = repository.loadNewPodcastState();
                    Set knownIds;
                    if (newPodcastState != null) {
                        knownIds = newPodcastState.knownIds;
                        if (knownIds == null) {
                            knownIds = EmptySet.INSTANCE;
                        }
                    } else {
                        knownIds = EmptySet.INSTANCE;
                    }
                    // On this path the saved known set grows by every requested id, and the state
                    // is tagged with the snapshot's generation time.
                    Set<String> set = SetsKt.plus(knownIds, requestedIds);
                    PodcastRepository.saveNewPodcastState(repository, new NewPodcastState(2, podcastSnapshot.snapshotGeneratedAt, set, map2));
                }
                return map2;
            }
        } catch (Exception e) {
            // Any exception from fetching or saving lands here and falls through to the index
            // path, even if a save already ran.
            Log.w("PodcastRepository", "Failed to fetch cloud New Podcasts snapshot", e);
        }
        IndexPayload indexData = null;
        try {
            RemoteSearchApi remoteSearchApi2 = new RemoteSearchApi(repository.context);
            indexData = RemoteSearchApi.downloadIndex(remoteSearchApi2, forceRefresh);
        } catch (Exception e2) {
            Log.w("PodcastRepository", "Failed to download cloud index for New Podcasts", e2);
        }
        if (indexData == null) {
            return repository.computeLocalFirstSeen(podcasts);
        }
        NewPodcastState newPodcastState1 = repository.loadNewPodcastState();
        // State saved under a schema below 2 counts as no state at all.
        NewPodcastState previousState = newPodcastState1 != null && newPodcastState1.schemaVersion >= 2 ? newPodcastState1 : null;
        Set<String> remoteIds = indexData.podcastIds;
        // Without usable state, or with an empty known set, the baseline is the index itself, so
        // nothing is new: on a first run with index {a,b,c} no id is stamped, while a previous
        // known set {a,b} against that index stamps only c.
        Set firstRunBaseline = previousState != null ? previousState.knownIds : remoteIds;
        if (firstRunBaseline.isEmpty()) {
            firstRunBaseline = remoteIds;
        }
        Set newRemoteIds = SetsKt.minus(remoteIds, firstRunBaseline);
        // Taken once before the loop, so every id that is new in this run gets the same epoch;
        // older epochs come from the copied previous map.
        long stampedAt = System.currentTimeMillis();
        LinkedHashMap firstSeenEpochs = previousState != null ? new LinkedHashMap((Map) previousState.firstSeenEpochs) : new LinkedHashMap();
        Iterator it2 = newRemoteIds.iterator();
        while (it2.hasNext()) {
            String id = (String) it2.next();
            Long valueOf = stampedAt;
            com.google.android.material.timepicker.a_2.x(firstSeenEpochs, id, valueOf);
        }
        Map stampedEpochs = PodcastRepository.retainIds(firstSeenEpochs, remoteIds);
        // The saved known set is the current index, so the next run diffs against what this run
        // saw.
        PodcastRepository.saveNewPodcastState(repository, new NewPodcastState(2, indexData.generatedAt, remoteIds, stampedEpochs));
        // Only requested ids are returned, in the saved map's order; a requested id with no epoch
        // is absent rather than mapped to null.
        Map filteredMap = new LinkedHashMap();
        Iterator entries = ((Set) stampedEpochs.entrySet()).iterator();
        while (true) {
            boolean hasNext = entries.hasNext();
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) entries.next();
            if (requestedIds.contains((String) entry.getKey())) {
                filteredMap.put(entry.getKey(), entry.getValue());
            }
        }
        return filteredMap;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // Starts the body directly: a new instance bound to the given completion runs d with Unit,
        // which passes the failure check.
        return ((LoadSubscriptionsLambda) a(coroutineScope, continuation)).d(Unit.INSTANCE);
    }
}
