/*
 * Takes the first min(100, size) of the fragment's podcasts and passes them, with its repository,
 * to PrefetchEpisodes on the IO dispatcher; 250 podcasts give a count of 100, and 40 give 40. Any
 * exception is logged, not rethrown.
 */
package app.podcast

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Background batch job to prefetch episode metadata for the top (at most 100) podcasts. */
internal suspend fun PodcastsFragment.prefetchTopPodcastsJob() {
    try {
        val topCount = minOf(100, podcasts.size)
        withContext(Dispatchers.IO) {
            val podcastRepo: PodcastRepository = this@prefetchTopPodcastsJob.repository
            val topPodcasts = this@prefetchTopPodcastsJob.podcasts.take(topCount)
            withContext(Dispatchers.IO) { PrefetchEpisodes(topPodcasts, topCount, podcastRepo, null).d(Unit) }
        }
        Log.d("PodcastsFragment", "Prefetched episode metadata for top $topCount podcasts")
    } catch (e: Exception) {
        Log.e("PodcastsFragment", "Episode prefetch failed: ${e.message}")
    }
}
