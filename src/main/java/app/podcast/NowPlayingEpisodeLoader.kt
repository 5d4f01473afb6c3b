/*
 * Finds one episode of one subscribed podcast and shows it in the now-playing screen, or clears
 * the release date when that fails. Subscriptions and episodes are fetched on the IO dispatcher,
 * and the UI changes happen afterwards.
 */
package app.podcast

import android.view.View
import com.ralbelix.bbcradioplayer.NowPlayingActivity

/**
 * NowPlayingEpisodeLoader - Loads episode details for a podcast episode and updates the UI accordingly.
 */
class NowPlayingEpisodeLoader(
    private val activity: NowPlayingActivity,
    private val repository: PodcastRepository,
    private val podcastId: String,
    private val episodeId: String
) {
    suspend fun load() {
        try {
            val subs = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                repository.refreshSubscriptions(false)
            }
            val podcast = subs.firstOrNull { it.id == podcastId }
            if (podcast == null) {
                // This view is changed directly rather than through runOnUiThread, so load must be
                // called from the main thread. This path does not call clearReleaseDate.
                activity.releaseDateView.visibility = View.GONE
                return
            }
            val episodes = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                repository.loadEpisodes(podcast)
            }
            val matched = episodes.firstOrNull { it.id == episodeId }
            // An episode that is missing, or that has no audio URL, falls through to the
            // clearReleaseDate call below, as any exception does.
            if (matched != null && !matched.audioUrl.isNullOrEmpty()) {
                activity.runOnUiThread { activity.showEpisode(matched) }
                return
            }
        } catch (e: Exception) {
            // Ignore and fall through to clear release date
        }
        activity.runOnUiThread { activity.clearReleaseDate() }
    }
}
