/*
 * Loads the New Podcasts section in the background and stores the results. Two repository fetches
 * run on the IO dispatcher, and the progress moves to 40 and then 70. If both fetches return
 * empty, they are repeated once with force=true, and the progress moves to 85 and then 100. The
 * results are written to the fragment fields and to the view model. Any exception is logged and
 * leaves the earlier values in place. The finally block always clears loadingNewPodcasts and hides
 * the indicator, even after a failure.
 */
package app.podcast

import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbelix.bbcradioplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PodcastsFragment.loadNewPodcasts(statusView: TextView, recycler: RecyclerView) {
        try {
            var newPodcastsFetch = withContext(Dispatchers.IO) {
                repository.fetchLatestEpisodePerPodcast(subscribed, force = false)
            }
            setNewPodcastsProgress(40)
            var newEpisodesByDate = withContext(Dispatchers.IO) {
                repository.fetchAndGroupNewEpisodes(subscribed, force = false)
            }
            setNewPodcastsProgress(70)

            // If the first pass returned empty results, try forcing a refresh once
            if (newPodcastsFetch.isEmpty() && newEpisodesByDate.isEmpty()) {
                Log.d("PodcastsFragment", "Retrying New Podcasts metadata with forceRefresh")
                newPodcastsFetch = withContext(Dispatchers.IO) {
                    repository.fetchLatestEpisodePerPodcast(subscribed, force = true)
                }
                setNewPodcastsProgress(85)
                newEpisodesByDate = withContext(Dispatchers.IO) {
                    repository.fetchAndGroupNewEpisodes(subscribed, force = true)
                }
                setNewPodcastsProgress(100)
            }
            podcastsByKey = newPodcastsFetch
            viewModel.podcastsByKey = newPodcastsFetch
            sortedByDate = newEpisodesByDate
            viewModel.sortedByDate = newEpisodesByDate
        } catch (e: Exception) {
            Log.w("PodcastsFragment", "Failed to load New Podcasts bounds: ${e.message}")
        } finally {
            loadingNewPodcasts = false
            view?.findViewById<com.google.android.material.progressindicator.CircularProgressIndicator>(R.id.recent_progress)?.let {
                hideProgress(it, statusView)
            }
        }
        // The view may be gone by this point, so the empty state is refreshed only while the
        // fragment is still attached.
        if (isAdded) {
            updateEmptyState(statusView, recycler)
        }
}
