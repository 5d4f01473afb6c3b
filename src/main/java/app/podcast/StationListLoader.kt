package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load station lists on IO thread.
 */
private suspend fun loadStationList(fragment: PodcastsFragment, list: List<Station>): Any? {
    val repository = fragment.repository
    // `repository` is read on the calling thread; only loadStations runs on IO.
    return withContext(Dispatchers.IO) {
        loadStations(list, repository)
    }
}
