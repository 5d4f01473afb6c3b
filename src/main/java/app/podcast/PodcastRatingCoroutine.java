/*
 * Wraps one rating lookup as a Kotlin suspend lambda: invoke builds a fresh instance through
 * create and runs invokeSuspend. invokeSuspend builds a rating query for the id, fetches it
 * through a new RemoteSearchApi on the repository's context, and reads the entry keyed by that
 * same id. A blank id, an id missing from the result, or any exception gives null; exceptions are
 * also logged as warnings.
 */
package app.podcast;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import query.QueryBuilder;

// Suspend block that looks up the rating of one podcast; yields null for a blank id or on error.
public final class PodcastRatingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String podcastId;
    public final PodcastRepository repository;

    public PodcastRatingCoroutine(String podcastId, PodcastRepository repository, Continuation continuation) {
        super(2, continuation);
        this.podcastId = podcastId;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PodcastRatingCoroutine(podcastId, repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = podcastId;
        // If the coroutine was resumed with a failure, that failure is rethrown here before any
        // lookup.
        ResultKt.throwOnFailure(obj);
        RatingInfo ratingInfo = null;
        try {
            if (!StringsKt.isBlank(str)) {
                // A new RemoteSearchApi is built on each run from the repository's context, so no
                // client is shared between lookups.
                RemoteSearchApi remoteSearchApi = new RemoteSearchApi(repository.context);
                ratingInfo = (RatingInfo) remoteSearchApi.fetchRatings(QueryBuilder.buildRatingQuery(str)).get(str);
            }
        } catch (Exception e) {
            Log.w("PodcastRepository", "Error fetching podcast rating", e);
        }
        return ratingInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke creates a new instance, so one PodcastRatingCoroutine can be started more
        // than once without sharing state.
        return ((PodcastRatingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
