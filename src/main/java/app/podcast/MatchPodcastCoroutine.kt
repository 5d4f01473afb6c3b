/*
 * Looks for a podcast whose title matches one of the station's names, ignoring case. Names earlier
 * in the list take priority. The podcast list is fetched on the IO dispatcher. A match, or null,
 * is stored as currentPodcast only if playback has not moved on during the fetch, and the playback
 * state is then republished.
 */
package app.podcast

import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RadioService.matchPodcast(
    names: ArrayList<String>,
    startIndex: Int,
    startMediaId: MediaItem
) {
    try {
        val repo = PodcastRepository(this@matchPodcast)
        val podcasts = withContext(Dispatchers.IO) {
            repositoryRefresh(repo)
        }
        var matched: Podcast? = null
        for (nm in names) {
            if (matched != null) break
            matched = podcasts.firstOrNull { p -> p.title.equals(nm, ignoreCase = true) }
        }
        // The result is dropped if the index or media id changed while suspended, or if the
        // starting item is itself a podcast_ item.
        if (startIndex == this@matchPodcast.currentIndex && this@matchPodcast.currentMediaId == startMediaId.id && !startMediaId.id.startsWith(
                "podcast_"
            )
        ) {
            this@matchPodcast.currentPodcast = matched
            if (matched != null) {
                android.util.Log.d(
                    "RadioService",
                    "Found matching podcast for station '${startMediaId.title}': '${matched.title}'"
                )
            }
            val st = this@matchPodcast.mediaSession.controller.playbackState
            // With no current playback state, the state is published as playing.
            this@matchPodcast.updatePlaybackState(st?.state ?: PlaybackStateCompat.STATE_PLAYING)
        }
    } catch (e: Exception) {
        // Errors are only logged and currentPodcast is left unchanged.
        Log.e("RadioService", "Error finding matching podcast: " + e.message)
    }
}
