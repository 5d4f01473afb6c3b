/*
 * Loads the podcast directory, reads each podcast's indexed date bounds, then fetches every feed
 * in turn while reporting progress through a StatusLambda. A feed's episodes newer than that
 * podcast's latest indexed date are collected as new, and podcasts with no bounds add no new
 * episodes. After the loop the podcasts go into the full-text table. The two notify calls then get
 * all episodes, the new ones, and the podcasts missing from the bounds. A directory or feed that
 * throws is logged and treated as empty.
 */
package app.index.notify

import android.util.Log
import app.podcast.Episode
import app.podcast.PlaybackLambda
import app.podcast.Podcast
import app.podcast.PodcastRepository
import app.podcast.SortKeys
import app.search.EpisodeDatabase
import app.search.PodcastFts
import com.ralbelix.bbcradioplayer.workers.BackgroundIndexWorker

/**
 * Indexes every podcast of the directory and its feed's episodes into the local full-text
 * index, reporting progress ("status", "percent") on the worker, then notifies the new episodes
 * of subscriptions and, after the first run, the podcasts the index did not hold before.
 */
fun BackgroundIndexWorker.indexInBackground() {
    val context = applicationContext
    val progress = StatusLambda(PlaybackLambda(2, this), 0)
    val db = EpisodeDatabase.getInstance(context)
    val repo = PodcastRepository(context)
    progress.a("Loading podcast directory", 0, false)
    val podcasts = try {
        repo.fetchPodcasts(forceRefresh = true)
    } catch (e: Exception) {
        Log.w("IndexWorker", "Podcast directory unavailable: ${e.message}")
        emptyList()
    }
    // Podcasts with indexed episodes were seen by an earlier run; only their episodes published
    // after the newest indexed one are new. The bounds are read before the feeds refill the index.
    val bounds = db.dateBoundsFor(podcasts.map { it.id })
    val indexed = bounds.keys
    // Taken before any feed is fetched, so it tells whether the index held episodes before this
    // run.
    val hadIndex = db.getEpisodeCount() > 0
    val episodes = ArrayList<Episode>()
    val newEpisodes = ArrayList<Episode>()
    podcasts.forEachIndexed { i, podcast ->
        progress.a("Indexing ${podcast.title}", i * 100 / podcasts.size, false)
        val feed = try {
            repo.fetchEpisodes(podcast)
        } catch (e: Exception) {
            Log.w("IndexWorker", "Feed of ${podcast.id} unavailable: ${e.message}")
            emptyList()
        }
        // fetchEpisodes also stores the feed in the index.
        val latest = bounds[podcast.id]?.first
        if (latest != null) newEpisodes += feed.filter { SortKeys.parsePubDate(it.pubDate) > latest }
        episodes += feed
    }
    // Skipped when the directory failed or was empty, so indexPodcasts never receives an empty
    // list.
    if (podcasts.isNotEmpty()) db.indexPodcasts(podcasts.map { PodcastFts(it.id, it.title, it.podcastDescription) })
    IndexNotificationsKt.notifyNewEpisodes(context, ArrayList(podcasts), episodes, newEpisodes)
    IndexNotificationsKt.notifyNewPodcasts(context, ArrayList(podcasts.filter { it.id !in indexed }), hadIndex)
    progress.a("Indexed ${episodes.size} episodes", 100, true)
}
