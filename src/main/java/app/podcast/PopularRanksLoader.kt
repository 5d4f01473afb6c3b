/*
 * Loads podcast popularity ranks into the fragment and its view model, and re-sorts the visible
 * list when the current sort is "Most popular". The first fetch may be answered from cache. When
 * it is, a second, forced fetch follows, and it replaces the ranks only if the ids or the titles
 * differ. The fragment's loading flag stays set for the whole run and is cleared in the finally
 * block, even after a failure.
 */
package app.podcast

import android.util.Log
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopularRanksLoader(
    private val fragment: PodcastsFragment,
    private val libraryCurrentTitle: TextView,
    private val recyclerView: RecyclerView
) {
    suspend fun load() {
        // Set before the first suspension so the fragment can tell that a load is in progress; it
        // is cleared only in the finally block.
        fragment.isLoadingPopularRanks = true
        try {
            // The fetcher already switches to IO, so this withContext just nests the same
            // dispatcher. The result destructures into id ranks, title ranks and whether the cache
            // was used.
            val (cachedRanks, cachedTitles, usedCache) = withContext(Dispatchers.IO) {
                PopularRanksFetcher(fragment).fetch()
            }

            // Use cached mapping immediately when available
            fragment.popularRanks = cachedRanks
            fragment.popularTitleRanks = cachedTitles
            // The view model's filteredEpisodes and favoritePodcasts fields receive the id ranks
            // and the title ranks under those names.
            fragment.viewModel.filteredEpisodes = fragment.popularRanks
            fragment.viewModel.favoritePodcasts = fragment.popularTitleRanks
            Log.d("PodcastsFragment", "Loaded analytics popularity ranks: ids=${cachedRanks.size}, titles=${cachedTitles.size}, fromCache=$usedCache")

            // Re-apply any active "Most popular" sort so users see the
            // popularity ordering as soon as ranks become available.
            if (fragment.isAdded && fragment.allPodcasts.isNotEmpty()) {
                val latest = fragment.currentSort
                if (PodcastsFragment.sortOrderLabel(latest) == "Most popular") {
                    // The first pass shows 50 items; the later network update shows 100.
                    fragment.setVisibleCount(50)
                    fragment.refreshPodcastList(libraryCurrentTitle, recyclerView)
                }
            }

            // If we used a cached value, always attempt to fetch a fresh one in background and refresh when available
            if (usedCache) {
                val (freshRanks, freshTitles, _) = withContext(Dispatchers.IO) {
                    fragment.repository.fetchPopularRanks(30, true)
                }
                // Structural equality means an identical fresh result skips both the reassignment
                // and the list refresh.
                val idsChanged = freshRanks != fragment.popularRanks
                val titlesChanged = freshTitles != fragment.popularTitleRanks
                if (idsChanged || titlesChanged) {
                    fragment.popularRanks = freshRanks
                    fragment.popularTitleRanks = freshTitles
                    fragment.viewModel.filteredEpisodes = fragment.popularRanks
                    fragment.viewModel.favoritePodcasts = fragment.popularTitleRanks
                    Log.d("PodcastsFragment", "Updated popularity ranks from network: ids=${freshRanks.size}, titles=${freshTitles.size}")
                    if (fragment.isAdded && fragment.allPodcasts.isNotEmpty()) {
                        val latest = fragment.currentSort
                        if (PodcastsFragment.sortOrderLabel(latest) == "Most popular") {
                            fragment.setVisibleCount(100)
                            fragment.refreshPodcastList(libraryCurrentTitle, recyclerView)
                        }
                    }
                    // Do not persist analytics results to disk — keep in-memory only
                }
            }
        } catch (e: Exception) {
            // Non-fatal
            Log.w("PodcastsFragment", "Failed to load popular podcast ranks: ${e.message}")
        } finally {
            fragment.isLoadingPopularRanks = false
        }
    }
}
