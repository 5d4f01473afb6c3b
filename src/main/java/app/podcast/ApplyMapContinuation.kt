package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the map on the IO dispatcher, then stores it (merged into the current one when requested) and refreshes.
suspend fun applyMapContinuation(viewModel: PodcastsFragment, merge: Boolean, items: List<Podcast>) {
    val newMap =
        withContext(Dispatchers.IO) {
            LoadEpisodeMap(viewModel, items, null).d(Unit) as Map<String, Long>
        }
    // Stop if r() is false after the IO load, leaving episodesByPodcast and the list untouched.
    if (!viewModel.r()) return
    val map =
        if (merge) {
            // The copy keeps the current map's order, and putAll lets new entries replace old ones
            // with the same key.
            val combined = LinkedHashMap(viewModel.episodesByPodcast)
            combined.putAll(newMap)
            combined
        } else {
            newMap
        }
    viewModel.episodesByPodcast = map
    viewModel.applyFilters()
}
