/*
 * Loads the podcast list for PodcastsFragment in stages and pushes each stage to the UI. Locally
 * stored podcasts are read on the IO dispatcher and shown at once. When the stored data reports
 * needsRefresh, a network refresh replaces them; otherwise an empty store ends with a message.
 * Afterwards the latest episode timestamps are merged in, the list is prepared and prefetch work
 * starts. Episode and sort maps are written to both the fragment and its viewModel so the two stay
 * equal.
 */
package app.podcast

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadPodcasts(
    fragment: PodcastsFragment,
    progressIndicator: CircularProgressIndicator,
    statusView: TextView,
    recyclerView: RecyclerView,
    firstDropdown: MaterialAutoCompleteTextView,
    secondDropdown: MaterialAutoCompleteTextView
) {
    try {
        // Load popular ranks in the background
        launch { PopularRanksLoader(fragment, statusView, recyclerView).load() }

        // The Quadruple carries the local podcasts, the needsRefresh flag, the language map for
        // showPodcasts and the date-sorted map; a result of another type fails the cast and lands
        // in the catch block.
        val quad = withContext(Dispatchers.IO) { LoadPodcastDataCoroutine(fragment, null).d(Unit) as Quadruple }
        val localPodcasts = quad.first as List<Podcast>
        val needsRefresh = quad.second
        val localMap = quad.third as Map<*, *>
        val localSecondary = quad.fourth as Map<*, *>

        // Progress goes to 33 after local data and to 66 after a network refresh.
        fragment.loadProgress = 33

        // Show local podcasts immediately (if any)
        if (localPodcasts.isNotEmpty()) {
            Log.d("PodcastsFragment", "Showing ${localPodcasts.size} local podcasts immediately (needsRefresh=$needsRefresh)")
            val resultMap = withContext(Dispatchers.IO) { LoadEpisodeMap(fragment, localPodcasts, null).d(Unit) as Map<String, Long> }
            // An empty map leaves the previous episodesByPodcast in place rather than clearing it.
            if (resultMap.isNotEmpty()) {
                fragment.episodesByPodcast = resultMap
                fragment.viewModel.episodesByPodcast = resultMap
            }
            fragment.sortedByDate = localSecondary
            fragment.viewModel.sortedByDate = localSecondary

            fragment.showPodcasts(
                finalPodcasts = localPodcasts,
                languageMap = localMap,
                progressIndicator = progressIndicator,
                statusView = statusView,
                recyclerView = recyclerView,
                firstDropdown = firstDropdown,
                secondDropdown = secondDropdown
            )
        }

        // No refresh needed: show an empty state if nothing was stored locally
        if (!needsRefresh) {
            // With no refresh needed but local podcasts present, control falls through to episode
            // loading below.
            if (localPodcasts.isEmpty()) {
                fragment.hideProgress(progressIndicator, statusView)
                statusView.text = "No podcasts found. Try refreshing the app."
                statusView.visibility = View.VISIBLE
                return
            }
        } else {
            // Refresh from the network
            val result = withContext(Dispatchers.IO) { refresh(fragment.repository) }
            Log.d("PodcastsFragment", "Network refresh: loaded ${result.size} podcasts")
            fragment.loadProgress = 66

            // The message appears only when fragment.podcasts is empty, but an empty refresh
            // always returns before episode loading, prepareList and prefetch.
            if (result.isEmpty()) {
                // If we have local podcasts, keep showing them
                if (fragment.podcasts.isEmpty()) {
                    fragment.hideProgress(progressIndicator, statusView)
                    statusView.text = "No podcasts found. Check your connection and try again."
                    statusView.visibility = View.VISIBLE
                }
                return
            }

            // The first map goes to showPodcasts as languageMap and the second becomes
            // sortedByDate.
            val (languageMap, englishPodcasts) = withContext(Dispatchers.IO) { LoadEpisodeMapsCoroutine(fragment, result, null).d(Unit) as Pair<Map<*, *>, Map<*, *>> }

            val resultMap = withContext(Dispatchers.IO) { LoadEpisodeMap(fragment, result, null).d(Unit) as Map<String, Long> }
            if (resultMap.isNotEmpty()) {
                fragment.episodesByPodcast = resultMap
                fragment.viewModel.episodesByPodcast = resultMap
            }
            fragment.sortedByDate = englishPodcasts
            fragment.viewModel.sortedByDate = englishPodcasts

            fragment.showPodcasts(
                finalPodcasts = result,
                languageMap = languageMap,
                progressIndicator = progressIndicator,
                statusView = statusView,
                recyclerView = recyclerView,
                firstDropdown = firstDropdown,
                secondDropdown = secondDropdown
            )
        }

        // Load episode data for all podcasts
        val finalEpisodes = withContext(Dispatchers.IO) { loadPodcasts(fragment) as Map<String, List<Episode>> }
// convert to timestamps
        fragment.episodesByPodcast = fragment.episodesByPodcast + finalEpisodes.mapValues { it.value.maxOfOrNull { e -> e.pubDateMs } ?: 0L }
        // In the merge above, map plus keeps the right-hand value for duplicate keys. A podcast
        // with episodes at pubDateMs 10 and 20 gets 20 even if 5 was stored, and a podcast with no
        // episodes gets 0.
        fragment.viewModel.episodesByPodcast = fragment.episodesByPodcast

        // Hide progress
        fragment.hideProgress(progressIndicator, statusView)

        // Prepare the list
        fragment.prepareList(statusView, recyclerView)

        // Prefetch top podcasts
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, not in this scope, so it is not awaited and is
            // cancelled when the fragment's view is destroyed.
            fragment.prefetchTopPodcastsJob()
        }

        // Fallback: if there are podcasts but no episodes or sort data, launch a background
        // coroutine to prewarm episodes.
        if (fragment.podcasts.isNotEmpty() && (fragment.episodes.isEmpty() || fragment.sortedByDate.isEmpty())) {
            // Uses the same view lifecycle scope as the prefetch, so prewarming continues after
            // this function returns.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                prewarmPodcasts(fragment)
            }
        }

        fragment.hideProgress(progressIndicator, statusView)

    } catch (e: Exception) {
        Log.e("PodcastsFragment", "Error loading podcasts", e)
        // Every exception is logged, including failed casts and IO loads. The error text is shown
        // only when no podcasts are on display, and progress is hidden either way.
        if (fragment.podcasts.isEmpty()) {
            fragment.hideProgress(progressIndicator, statusView)
            statusView.text = "Error loading podcasts: ${e.message}"
            statusView.visibility = View.VISIBLE
        }
        fragment.hideProgress(progressIndicator, statusView)
    }
}
