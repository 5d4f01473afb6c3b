/*
 * Waits 150 ms, reconfigures the fragment's search views, and saves the current search text to
 * history when it has at least three characters. It then refreshes the history adapter on the main
 * thread.
 */
package app.podcast

import loader.PlaylistLoader as SearchHistory
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun SearchHistoryCoroutine(
    podcastsFragment: PodcastsFragment,
    searchField: TextView,
    recyclerView: RecyclerView,
    historyRepository: SearchHistory,
    adapter: ArrayAdapter<*>
): Unit {
    delay(150L)
    // A fragment detached during the wait makes the call return with nothing done.
    if (!podcastsFragment.isAdded()) {
        return
    }
    podcastsFragment.setupSearch(searchField, recyclerView)
    try {
        val length = podcastsFragment.searchText.length
        if (length >= 3) {
            historyRepository.save(podcastsFragment.searchText)
        }
        withContext(Dispatchers.Main) {
            LoadStationsContinuation(adapter, historyRepository, null).d(Unit)
        }
    } catch (error: Exception) {
        // A failed save or refresh only logs a warning, and the caller sees a normal return.
        Log.w("PodcastsFragment", "Failed to update search history: ${error.message}")
    }
}
