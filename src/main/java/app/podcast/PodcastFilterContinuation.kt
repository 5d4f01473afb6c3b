/*
 * Runs one filter or search pass for the podcasts screen and pushes the results into the
 * fragment's adapters and list state. After checking that the fragment is attached and the request
 * is still current, it arms a delayed spinner. An empty query takes the browse path: it filters
 * all podcasts by duration, sorts them and shows the first page. A non-empty query runs a
 * full-text title search, falling back to in-memory matching when needed, then shows and caches
 * the podcast matches and a quick batch of episodes. It then hands the remaining episodes to a
 * background coroutine. `activeRequestId` is re-checked after suspensions so stale passes leave
 * the UI alone, and the finally block always hides the spinner.
 */
package app.podcast

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbelix.bbcradioplayer.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

internal suspend fun PodcastsFragment.simplifiedApplyFilters(
    scope: CoroutineScope,
    requestId: Long,
    recyclerView: RecyclerView,
    statusText: TextView
) {
    Log.d("PodcastsFragment", "simplifiedApplyFilters: INSIDE coroutine, isAdded=${isAdded}")

    if (!isAdded) {
        Log.d("PodcastsFragment", "simplifiedApplyFilters: Fragment not added, returning")
        return
    }

    // A newer call has replaced `activeRequestId`, so this pass quits. This happens before the
    // try, so the finally block does not run for it.
    if (requestId != activeRequestId) return

    val localProgressIndicator: CircularProgressIndicator? = view?.findViewById(R.id.podcasts_progress)
    clearPending()

    // A null query value falls back to `defaultQuery`. Trimming sends a query like "  " down the
    // browse path as an empty string.
    val rawQuery = viewModel.searchQuery.value as String? ?: defaultQuery
    val query = rawQuery.trim()
    currentQuery = query

    // Only show the spinner if the work takes longer than the configured delay
    val ftsJob = if (allPodcasts.isNotEmpty()) {
        val spinnerDelay = if (query.isEmpty()) browseSpinnerDelay else searchSpinnerDelay
        // The spinner job is cancelled on every exit and again in finally. If the work ends before
        // the delay, the indicator never appears. With no podcasts loaded no job exists, so every
        // cancel is null-safe.
        scope.launch {
            delay(spinnerDelay)
            if (localProgressIndicator != null) {
                localProgressIndicator.visibility = android.view.View.VISIBLE
            }
        }
    } else {
        null
    }

    try {
    Log.d(
        "PodcastsFragment",
        "simplifiedApplyFilters START: query='$query' allPodcasts.size=${this@simplifiedApplyFilters.allPodcasts.size} currentSort='${this@simplifiedApplyFilters.currentSort}'"
    )

    // Checks whether the caller's scope was cancelled before any work starts.
    if (!scope.isActive) {
        Log.d("PodcastsFragment", "simplifiedApplyFilters: job was cancelled early")
        ftsJob?.cancel()
        if (localProgressIndicator != null) {
            localProgressIndicator.visibility = android.view.View.GONE
        }
        clearPending()
        return
    }

    // This shows the empty state only when both the list and the query are empty. An empty list
    // with a non-empty query still goes on to search the index.
    if (allPodcasts.isEmpty() && query.isEmpty()) {
        Log.d(
            "PodcastsFragment",
            "simplifiedApplyFilters: allPodcasts is empty and query is blank, showing empty state"
        )
        showResultsSafely(recyclerView, podcastAdapter, false, false, statusText)
        ftsJob?.cancel()
        if (localProgressIndicator != null) {
            localProgressIndicator.visibility = android.view.View.GONE
        }
        clearPending()
        return
    }

    if (query.isEmpty()) {
        Log.d("PodcastsFragment", "simplifiedApplyFilters: Empty query, showing main list")
        // With no selected items and empty text, the filter only applies the current minimum and
        // maximum duration.
        val filter = PodcastFilter(emptySet<String>(), currentFilter.minDuration, currentFilter.maxDuration, "")
        val podcasts = withContext(Dispatchers.Default) {
            repository.filterPodcasts(allPodcasts, filter)
        }
        this.podcasts = sortPodcasts(podcasts, currentSort)
        resetListState()
        updateCounts()
        // For example, with a `pageSize` of 50 and 120 matches, only the first 50 reach the
        // adapter. `this.podcasts` keeps all 120 for counts and later pages.
        val visiblePodcasts = if (this.podcasts.size <= pageSize) {
            this.podcasts
        } else {
            this.podcasts.take(pageSize)
        }
        podcastAdapter?.updatePodcasts(visiblePodcasts)
        updateVisiblePodcasts(visiblePodcasts.map { it.id }, true)
        Log.d(
            "PodcastsFragment",
            "simplifiedApplyFilters: About to call showResultsSafely with ${visiblePodcasts.size} podcasts"
        )
        // The results flag uses the full filtered list, not just the visible page.
        showResultsSafely(recyclerView, podcastAdapter, false, this.podcasts.isNotEmpty(), statusText)
        Log.d("PodcastsFragment", "simplifiedApplyFilters: After showResultsSafely, cancelling spinner")
        ftsJob?.cancel()
        if (localProgressIndicator != null) {
            localProgressIndicator.visibility = android.view.View.GONE
        }
        clearPending()
        return
    }

    statusText.visibility = android.view.View.GONE
    isSearching = true
    // Clears earlier results and the episode paging state so a new search starts from zero.
    resetResults()
    clearSearchResults()
    episodeResults = ArrayList()
    loadedCount = 0

    val lowercaseQuery = query.lowercase(Locale.getDefault())
    val normalizedQuery = repository.normalizeQuery(query)
    val searchIndex = SearchIndex(requireContext())

    // The index is built or checked on IO before the title search queries it.
    withContext(Dispatchers.IO) { ensureSearchIndex() }
    val useFts = true
    val includeEpisodes = true

    val ftsMatches = withContext(Dispatchers.IO) { repository.titleSearch(searchIndex, normalizedQuery) }
    var titleMatches = withContext(Dispatchers.Default) { enrichAndFilter(ftsMatches, query) }
    Log.d(
        "PodcastsFragment",
        "FTS podcast search: query='$query' returned ${ftsMatches.size} results, after enrichment and filter=${titleMatches.size}"
    )
    // Description matches stay empty here, so the combined results are just the deduplicated title
    // matches.
    val descriptionMatches = emptyList<Podcast>()

    val indexComplete = withContext(Dispatchers.IO) { isSearchIndexComplete() }
    // Fall back to in-memory title matching when the index had nothing
    if (titleMatches.isEmpty() && !indexComplete) {
        titleMatches = withContext(Dispatchers.Default) { matchTitlesInMemory(lowercaseQuery) }
    }

    Log.d(
        "PodcastsFragment",
        "simplifiedApplyFilters: applying sort order '${this@simplifiedApplyFilters.currentSort}' to effectiveTitleMatches=${titleMatches.size} descMatches=${descriptionMatches.size}"
    )
    val sortedTitleMatches = withContext(Dispatchers.Default) { sortPodcasts(titleMatches, currentSort) }
    val sortedDescriptionMatches = withContext(Dispatchers.Default) { sortPodcasts(descriptionMatches, currentSort) }

    // `distinctBy` keeps the first occurrence, so a podcast found in both lists keeps its place
    // among the title matches.
    val sortedResults = (sortedTitleMatches + sortedDescriptionMatches).distinctBy { it.id }
    Log.d(
        "PodcastsFragment",
        "simplifiedApplyFilters: sorted results - titleMatches=${sortedTitleMatches.size} descMatches=${sortedDescriptionMatches.size} combined=${sortedResults.size}"
    )
    if (sortedTitleMatches.isNotEmpty()) {
        val firstTitles = sortedTitleMatches.take(3).map { it.title }
        Log.d("PodcastsFragment", "simplifiedApplyFilters: First 3 title matches: $firstTitles")
    }

    if (sortedResults.isNotEmpty() && scope.isActive) {
        // Several suspensions have passed since the first check, so the request is checked again
        // before touching the adapter.
        if (requestId != activeRequestId) return
        // A new results adapter is built only when none exists yet.
        if (resultsAdapter == null) {
            resultsAdapter = PodcastResultsAdapter(
                requireContext(), sortedTitleMatches, sortedDescriptionMatches, emptyList<Any>(),
                this::openPodcast, this::showPodcastOptions, this::playEpisode, episodeProgress,
                this::openEpisode, this::showEpisodeOptions
            )
            viewModel.episodes = resultsAdapter?.items?.toList()
        }
        updateVisiblePodcasts(sortedResults.map { it.id }, true)
        showResultsSafely(recyclerView, resultsAdapter, true, true, statusText)
        updateEmptyState(statusText, recyclerView)
    }

    if (scope.isActive) {
        // Queries shorter than three characters, such as "ab", are cached as having skipped the
        // episode search, which matches the length gate below.
        val episodeSearchSkipped = !includeEpisodes || query.length < 3
        cacheSearchResults(
            SearchResultsState(query, sortedTitleMatches, sortedDescriptionMatches, emptyList<Any>(), episodeSearchSkipped)
        )
    }

    if (!includeEpisodes) {
        if (scope.isActive && requestId == activeRequestId && query.isNotEmpty()) {
            if (resultsAdapter == null) {
                resultsAdapter = PodcastResultsAdapter(
                    requireContext(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
                    this::openPodcast, this::showPodcastOptions, this::playEpisode, episodeProgress,
                    this::openEpisode, this::showEpisodeOptions
                )
            }
            showResultsSafely(recyclerView, resultsAdapter, true, sortedResults.isNotEmpty(), statusText)
            updateEmptyState(statusText, recyclerView)
            viewModel.episodes = resultsAdapter?.items?.toList()
        }
        return
    }

    // Episodes are searched only from three characters up: "bbc" searches, while "bb" gives an
    // empty list.
    val episodes = if (query.length >= 3) {
        withContext(Dispatchers.IO) { searchEpisodes(useFts, normalizedQuery, query) }
    } else {
        emptyList()
    }

    if (scope.isActive && requestId == activeRequestId) {
        Log.d(
            "PodcastsFragment",
            "Quick episode batch: ${episodes.size} episodes sorted by '${this@simplifiedApplyFilters.currentSort}'"
        )
        // A freshly built adapter gets the episodes at once. An existing adapter gets them through
        // `updateEpisodes` instead.
        if (resultsAdapter == null) {
            resultsAdapter = PodcastResultsAdapter(
                requireContext(), sortedTitleMatches, sortedDescriptionMatches, episodes,
                this::openPodcast, this::showPodcastOptions, this::playEpisode, episodeProgress,
                this::openEpisode, this::showEpisodeOptions
            )
            val empty = episodes.isEmpty()
            if (empty && query.isNotEmpty()) {
                statusText.text = getString(R.string.no_results_found)
            }
            showResultsSafely(recyclerView, resultsAdapter, true, !empty, statusText)
            updateEmptyState(statusText, recyclerView)
        } else {
            resultsAdapter?.updateEpisodes(episodes)
            // The no-results text is set only when neither podcasts nor episodes matched.
            if (sortedResults.isEmpty() && episodes.isEmpty() && query.isNotEmpty()) {
                statusText.text = getString(R.string.no_results_found)
            }
            updateEmptyState(statusText, recyclerView)
        }
        // Each episode entry is a pair: the first part is the episode and the second is its
        // podcast.
        episodeResults = episodes.map { it.first }
        loadedCount = displayedEpisodes.size
        val podcastIds = sortedResults.map { it.id }
        val episodePodcastIds = episodes.map { it.second.id }
        // For example, podcast ids [1, 2] and episode podcast ids [2, 3] give [1, 2, 3].
        updateVisiblePodcasts((podcastIds + episodePodcastIds).distinct(), true)
        viewModel.episodes = resultsAdapter?.items?.toList()
        if (localProgressIndicator != null) {
            localProgressIndicator.visibility = View.GONE
        }
        onQuickResultsShown()
        // The remaining episodes load in a separate coroutine that is not awaited. The finally
        // block runs before it finishes, so it gets the quick batch and the sorted matches to
        // build on.
        scope.launch(Dispatchers.IO) {
            loadRemainingEpisodes(
                requestId, query, episodes, lowercaseQuery, useFts, normalizedQuery,
                sortedTitleMatches, sortedDescriptionMatches
            )
        }
    }
    } finally {
        // `isSearching` is reset only while this is still the active request, so a newer search
        // keeps its own flag. The finally block also covers the early returns inside the try and
        // cancellation.
        if (requestId == activeRequestId) {
            isSearching = false
        }
        ftsJob?.cancel()
        localProgressIndicator?.visibility = android.view.View.GONE
        clearPending()
    }
}
