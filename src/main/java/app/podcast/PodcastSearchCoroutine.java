/*
 * Suspend task that searches podcasts for a query and returns a collection of results. It first
 * runs a local full-text title search while holding the lock of the EpisodeDatabase instance, then
 * falls back to the remote API when that gave nothing. Failures at either step are logged and
 * never thrown, so the worst outcome is an empty collection. create() builds a fresh task with the
 * same fields and a new continuation, and invoke() does that and runs it at once.
 */
package app.podcast;

import java.util.Collection;

import checks.NullChecks;
import continuations.SuspendContinuation;
import coroutines.TaskScope;
import app.search.EpisodeDatabase;
import emptycollections.EmptyItems;
import functions.CoroutineLambda;
import results.NoResult;
import app.work.Logger;
import support.IoUtils;
import tasks.SuspendTask;

public final class PodcastSearchCoroutine extends SuspendTask implements CoroutineLambda {
    public final PodcastsFragment repository;
    public final RemoteSearchApi remoteSearch;
    public final String query;
    public PodcastSearchCoroutine(PodcastsFragment repository, String query, RemoteSearchApi remoteSearch, SuspendContinuation completion) {
        super(completion);
        this.repository = repository;
        this.remoteSearch = remoteSearch;
        this.query = query;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation completion) {
        return new PodcastSearchCoroutine(this.repository, query, remoteSearch, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((PodcastSearchCoroutine) create((TaskScope)value, (SuspendContinuation)value2)).invokeSuspend(NoResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Use local DB full-text search first; fall back to remote search if no local results.
        Collection result = EmptyItems.INSTANCE;
        String q = query;
        String finalQuery = q;
        IoUtils.rethrowFailure(obj);
        try {
            EpisodeDatabase db = EpisodeDatabase.Companion.getInstance(repository.N());
            // Locking the database instance keeps this search from running at the same time as
            // other code that locks the same instance.
            synchronized (db) {
                NullChecks.checkParameterNotNull(finalQuery, "query");
                // The index's podcast rows (podcast_fts) as the catalogue's podcasts.
                Collection ftsResult = repository.getRepository().titleSearch(new SearchIndex(repository.N()), finalQuery);
                result = ftsResult;
            }
        } catch (Exception e) {
            Logger.logMessage("FTS podcast search failed: ", e.getMessage(), "PodcastsFragment");
        }
        // The remote call is also reached when the local search threw, because result then still
        // holds the empty collection.
        if (result.isEmpty()) {
            try {
                Collection remoteResult = remoteSearch.search(finalQuery, 500);
                result = remoteResult;
            } catch (Exception e) {
                Logger.logMessage("Remote podcast search failed: ", e.getMessage(), "PodcastsFragment");
                // A remote failure gives an empty result rather than an exception.
                result = EmptyItems.INSTANCE;
            }
        }
        return result;
    }
}
