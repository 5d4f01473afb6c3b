/*
 * Fetches each podcast's latest episode and the latest episode times on the IO dispatcher.
 * Non-empty results are stored on both the fragment and its view model. The list is redrawn only
 * when r() is true, the sort is labelled "New Podcasts" and at least one fetch returned data. Any
 * exception is logged rather than rethrown.
 */
package app.podcast

import app.work.Logger
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun prewarmPodcasts(fragment: PodcastsFragment) {
    try {
        val preparedPodcasts = withContext(Dispatchers.IO) {
            fragment.repository.fetchLatestEpisodePerPodcast(fragment.subscribed, false)
        }
        // This starts only after the first fetch finishes, so the two reads run one after the
        // other.
        val preparedEpisodes = withContext(Dispatchers.IO) {
            fragment.repository.getLatestEpisodeTimes(fragment.subscribed)
        }
        // An empty result leaves the earlier map in place instead of clearing it.
        if (preparedPodcasts.isNotEmpty()) {
            fragment.podcastsByKey = preparedPodcasts
            fragment.viewModel.podcastsByKey = preparedPodcasts
        }
        if (preparedEpisodes.isNotEmpty()) {
            fragment.episodesByPodcast = preparedEpisodes
            fragment.viewModel.episodesByPodcast = preparedEpisodes
        }
        if (!fragment.r()) {
            return
        }
        if (PodcastsFragment.sortOrderLabel(fragment.currentSort) != "New Podcasts") {
            return
        }
        // Nothing new was stored, so a redraw would show the same data.
        if (preparedPodcasts.isEmpty() && preparedEpisodes.isEmpty()) {
            return
        }
        // Re-render the visible section once fresh metadata is available
        val header = fragment.rootView?.findViewById<TextView>(com.ralbelix.bbcradioplayer.R.id.heading)
        val content = fragment.rootView?.findViewById<RecyclerView>(com.ralbelix.bbcradioplayer.R.id.content)
        // Either view is null when rootView is null or the id is not found, and then the redraw is
        // skipped.
        if (header == null || content == null) {
            return
        }
        fragment.refreshPodcastList(header, content)
    } catch (error: Exception) {
        // Failures from either fetch or the redraw end here, and the coroutine still completes
        // normally.
        Logger.logFailure("New Podcasts metadata prewarm failed: ", error.message, "PodcastsFragment")
    }
}
