/*
 * Decides whether the now-playing screen should show an open-podcast button for the current live
 * show. It loads the podcast list and looks for a title that equals the show title, then the
 * show's subtitle, then the station title. A result only changes the activity when its targetIndex
 * still equals the activity's matchIndex. The button is shown only if the station being played is
 * still the one that was looked up.
 */
package app.podcast

import android.util.Log
import android.view.View
import com.google.android.material.button.MaterialButton
import com.ralbelix.bbcradioplayer.NowPlayingActivity
import com.ralbelix.bbcradioplayer.R

/**
 * PodcastMatchCoroutine - Performs asynchronous matching of podcasts based on station/show info.
 */
class PodcastMatchCoroutine(
    private val station: AnalyticsInfo?,
    private val info: CurrentShow,
    private val activity: NowPlayingActivity,
    private val targetIndex: Int
) {
    suspend fun run() {
        // A null station returns at once and leaves the button as it was.
        val s = station ?: return
        try {
            // For podcast stations, or when the show has no title, nothing is touched and the
            // button keeps its previous state.
            if (!s.id.startsWith("podcast_") && !info.title.isNullOrBlank()) {
                val repository = PodcastRepository(activity)
                val podcasts = activity.loadPodcasts(repository)
                val showTitle = info.title.takeIf { it.isNotEmpty() }
                val showPodcastTitle = info.subtitle()?.takeIf { it.isNotEmpty() }
                val stationTitle = s.title.takeIf { it.isNotEmpty() }
                val stationQuery = s.id
                var found: Podcast? = null
                // Titles are tried in priority order and compared case-insensitively for
                // whole-title equality. If the show title matches no podcast but the subtitle
                // does, the subtitle's podcast is used.
                for (title in listOfNotNull(showTitle, showPodcastTitle, stationTitle)) {
                    found = podcasts.firstOrNull { it.title.equals(title, ignoreCase = true) }
                    if (found != null) break
                }
                // A lower targetIndex means a newer request has started. Such stale results change
                // nothing, so an old lookup cannot overwrite a newer one.
                val showMatches = targetIndex == activity.matchIndex
                val playingStation = PlaybackState.currentStation?.id
                if (showMatches && found != null && playingStation == stationQuery && !stationQuery.startsWith("podcast_")) {
                    activity.matchedPodcast = found
                    activity.matchedQuery = stationQuery
                    activity.findViewById<MaterialButton>(R.id.open_podcast_button)?.visibility = View.VISIBLE
                } else if (showMatches) {
                    activity.matchedPodcast = null
                    activity.findViewById<MaterialButton>(R.id.open_podcast_button)?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Only the exception message is logged, and the button state stays as it was.
            Log.e("NowPlayingActivity", "Failed to find matching podcast: ${e.message}")
        }
    }
}
