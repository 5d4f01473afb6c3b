package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load station lists on IO thread.
 */
private suspend fun loadStationList(fragment: PodcastsFragment, list: List<Podcast>): Any? {
    val repository = fragment.repository
    // `repository` is read on the calling thread; only loadEpisodes runs on IO.
    return withContext(Dispatchers.IO) {
        repository.loadEpisodes(list, false)
    }
}
