/*
 * Records an episode play with analytics on the IO dispatcher, then stores that episode id on the
 * service and in the private playback_prefs preferences. When analytics is disabled it returns
 * before doing either.
 */
package app.podcast

import app.analytics.Analytics
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun analyticsTracker(
    radioService: RadioService,
    currentEpisode: Episode,
    filter: String
) {
    val analytics = Analytics(radioService)
    // Returning here also skips saving the id, so the previously stored id stays in place.
    if (!analytics.isEnabled()) return
    if (analytics.isEnabled()) {
        withContext(Dispatchers.IO) {
            analytics.trackEpisodePlay(currentEpisode.id, currentEpisode.podcastId, filter, currentEpisode.title)
        }
    }
    // Remember the tracked episode id, in memory and in the playback prefs
    val episodeId = currentEpisode.id
    radioService.lastTrackedAnalyticsEpisodeId = episodeId
    val prefs = radioService.getSharedPreferences("playback_prefs", android.content.Context.MODE_PRIVATE)
    if (episodeId != null) {
        prefs.edit().putString("last_tracked_analytics_episode_id", episodeId).apply()
    } else {
        prefs.edit().remove("last_tracked_analytics_episode_id").apply()
    }
}
