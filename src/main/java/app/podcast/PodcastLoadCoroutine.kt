/*
 * Reads the fragment's repository and subscribed value on the calling thread, then loads episodes
 * on the IO dispatcher.
 */
package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPodcasts(fragment: PodcastsFragment): Any? {
    val repository = fragment.repository
    val subscribed = fragment.subscribed
    return withContext(Dispatchers.IO) { repository.loadEpisodes(subscribed, false) }
}
