/*
 * Kotlin coroutine body that maps the ids of a list of podcasts to their date bounds. invoke
 * builds a fresh copy through create and runs invokeSuspend with Unit, which gathers the distinct
 * ids, reads the repository's cached bounds, then asks RemoteSearchApi for a summary. A summary is
 * converted to DateBounds, written back through saveDateBounds when non-empty, and filtered to the
 * requested ids. A null summary or any exception returns the cached bounds, filtered the same way.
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
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CloudPodcastDateBoundsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<Podcast> podcasts;
    public Object scope;
    public final PodcastRepository repository;

    public CloudPodcastDateBoundsLoader(List<Podcast> podcasts, PodcastRepository repository, Continuation completion) {
        super(2, completion);
        this.podcasts = podcasts;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CloudPodcastDateBoundsLoader loader = new CloudPodcastDateBoundsLoader(this.podcasts, this.repository, completion);
        loader.scope = value;
        return loader;
    }

    // Returns date bounds for the given podcasts, refreshed from the remote index when available, else from the cache.
    @Override
    public final Object invokeSuspend(Object result) {

            ResultKt.throwOnFailure(result);
            Iterable podcastList = this.podcasts;
            // The list is presized to the input's size, or to 10 when the input is not a
            // Collection.
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(podcastList, 10));
            Iterator podcastIterator = podcastList.iterator();

            while(podcastIterator.hasNext()) {
                Object podcast = podcastIterator.next();
                ids.add(((Podcast)podcast).podcastId);
            }

            // Duplicate ids collapse here. With no ids the method returns an empty map without
            // reading the cache or calling RemoteSearchApi.
            Set idSet = CollectionsKt.toSet(ids);
            if (idSet.isEmpty()) {
                return MapsKt.emptyMap();
            } else {
                PodcastRepository repository = this.repository;
                // The cache is read before the try block so that both the null-summary branch and
                // the exception handler can fall back to it.
                Map cachedBounds = repository.getCachedDateBounds();

                try {
                    RemoteSearchApi remoteSearchApi = new RemoteSearchApi(repository.context);
                    boolean lightweight = true;
                    RemoteIndexSummary summary = RemoteSearchApi.fetchSummary(remoteSearchApi, lightweight);
                    if (summary == null) {
                        Map filtered = new LinkedHashMap();
                        Iterator entryIterator = cachedBounds.entrySet().iterator();

                        while(entryIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) entryIterator.next();
                            if (idSet.contains(entry.getKey())) {
                                filtered.put(entry.getKey(), entry.getValue());
                            }
                        }

                        return filtered;
                    } else {
                        Map podcastBounds = summary.podcastBounds;
                        // Sized through mapCapacity so the converted map holds every remote entry
                        // without rehashing.
                        Map fetchedBounds = new LinkedHashMap(MapsKt.mapCapacity(podcastBounds.size()));
                        Iterator boundsIterator = podcastBounds.entrySet().iterator();

                        while(boundsIterator.hasNext()) {
                            Map.Entry boundsEntry = (Map.Entry) boundsIterator.next();
                            Object podcastId = boundsEntry.getKey();
                            PodcastBoundsEntry bounds = (PodcastBoundsEntry) boundsEntry.getValue();
                            fetchedBounds.put(podcastId, new DateBounds(bounds.earliest, bounds.latest));
                        }

                        // The whole remote map is saved, not only the requested ids, and an empty
                        // remote result is never passed to saveDateBounds.
                        if (!fetchedBounds.isEmpty()) {
                            PodcastRepository.saveDateBounds(repository, fetchedBounds);
                        }

                        // On this path cached entries are not merged in. Requesting {a, b} when
                        // the remote bounds cover {a, c} saves {a, c} and returns only {a}, even
                        // if b is cached.
                        Map filtered = new LinkedHashMap();
                        Iterator fetchedIterator = fetchedBounds.entrySet().iterator();

                        while(fetchedIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) fetchedIterator.next();
                            if (idSet.contains(entry.getKey())) {
                                filtered.put(entry.getKey(), entry.getValue());
                            }
                        }

                        return filtered;
                    }
                } catch (Exception e) {
                    // Any exception from building the API, fetching, converting or saving lands
                    // here and yields the cached bounds for the requested ids.
                    Log.w("PodcastRepository", "Failed to fetch cloud podcast date bounds", e);
                    Map filtered = new LinkedHashMap();
                    Iterator cachedIterator = cachedBounds.entrySet().iterator();

                    while(cachedIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) cachedIterator.next();
                        if (idSet.contains(entry.getKey())) {
                            filtered.put(entry.getKey(), entry.getValue());
                        }
                    }

                    return filtered;
                }
            }

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unit is the initial result handed to invokeSuspend, and throwOnFailure accepts it as a
        // success.
        CloudPodcastDateBoundsLoader loader = (CloudPodcastDateBoundsLoader)this.create(p1, (Continuation)p2);
        Unit unit = Unit.INSTANCE;
        return loader.invokeSuspend(unit);
    }
}
