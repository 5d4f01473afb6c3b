/*
 * Fetches popular ranks on the IO dispatcher. If the id or title ranks differ from the fragment's
 * copies, it stores them on the fragment and view model. It then reloads the list when that list
 * is sorted by popularity.
 */
package app.podcast

import app.work.Logger
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes both popularity signals after a fast restore without clearing the list.
 */
internal suspend fun PodcastsFragment.RefreshPopularRanksCoroutine(
    headerText: TextView,
    scrollUpButton: RecyclerView,
) {
    try {
        val ranks = withContext(Dispatchers.IO) {
            repository.fetchPopularRanks(30, false)
        }
        val ids = ranks.idRanks
        val titles = ranks.titleRanks
        val sameIds = ids == popularRanks
        // Both lists must match to skip, so a change in either one runs the update below.
        if (sameIds && titles == popularTitleRanks) return@RefreshPopularRanksCoroutine

        popularRanks = ids
        popularTitleRanks = titles
        viewModel.filteredEpisodes = ids
        viewModel.favoritePodcasts = popularTitleRanks
        Log.d(
            "PodcastsFragment",
            "Refreshed popularity ranks during fast restore: ids=${ids.size}, titles=${titles.size}",
        )

        // The list is reloaded only when the fragment is attached, has podcasts and uses the Most
        // popular sort label.
        if (isAdded && podcasts.isNotEmpty() && PodcastsFragment.sortLabel(sortOrder) == "Most popular") {
            refreshPodcastList(headerText, scrollUpButton)
        }
    } catch (e: Exception) {
        Logger.logError("Failed to refresh popular podcast ranks on fast restore: ", e.message, "PodcastsFragment")
    }
}
