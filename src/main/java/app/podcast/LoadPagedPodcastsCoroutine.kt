/*
 * Loads a podcast's episodes on the IO dispatcher by running PagedEpisodesCoroutine with start 0
 * and size 100.
 */
package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PodcastRepository.loadPagedPodcastsCoroutine(podcast: Podcast): List<Episode> {
    return withContext(Dispatchers.IO) {
        PagedEpisodesCoroutine(podcast, 0, 100, this@loadPagedPodcastsCoroutine, null).also { it.scope = this }.d(Unit) as List<Episode>
    }
}
