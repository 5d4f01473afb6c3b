/*
 * Plays what a voice search asked for. It tries stations first and falls back to podcasts. The
 * first catalog station whose title matches the query is played. If no station matches, the
 * repository looks up a podcast and a playable episode, and that episode is played with the
 * podcast's title and image attached.
 */
package app.podcast

import android.content.Intent
import android.util.Log
import com.ralbelix.bbcradioplayer.RadioService
import java.util.Locale

/**
 * PlayFromSearchCoroutine - Handles asynchronous station/podcast matching for voice search playback.
 */
class PlayFromSearchCoroutine(
    private val service: RadioService,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : ScopeTask<Unit>() {
    override suspend fun runTask() = run()

    suspend fun run() {
        val stations = StationCatalog.stations
        // Stations are checked in catalog order and the first match wins, even if a later title
        // matches more closely.
        val matchStation = stations.firstOrNull { station ->
            val trimmed = query.trim()
            if (station.title.equals(trimmed, ignoreCase = true)) return@firstOrNull true
            // This lets a query such as "play radio 4 please" match the station "Radio 4".
            if (trimmed.contains(station.title, ignoreCase = true)) return@firstOrNull true
            // Otherwise every word of the station title must start a word in the query
            val words = station.title.lowercase(Locale.getDefault()).split(Regex("\\s+")).filter { it.isNotEmpty() }
            val lowerQuery = trimmed.lowercase(Locale.getDefault())
            // Word order is free here. Because each word is only anchored at its start, the query
            // "service world" matches "World Service", and "radiohead" satisfies the word "radio".
            words.isNotEmpty() && words.all { Regex("\\b" + Regex.escape(it)).containsMatchIn(lowerQuery) }
        }
        if (matchStation != null) {
            Log.d("RadioService", "onPlayFromSearch: matched station '${matchStation.title}' for query '$query'")
            service.playStation(matchStation.id)
            return
        }
        val repo = PodcastRepository(service)
        val podcast = RadioService.findPodcast(service, repo, query)
        if (podcast == null) {
            Log.w("RadioService", "onPlayFromSearch: no station or podcast matched query '$query'")
            return
        }
        Log.d("RadioService", "onPlayFromSearch: matched podcast '${podcast.title}' for query '$query'")
        val episode = RadioService.findPlayableEpisode(service, repo, podcast)
        if (episode != null) {
            // The current podcast is set before playback starts, so that it is already in place
            // when playEpisode runs.
            service.currentPodcast = podcast
            val art = Intent().apply {
                putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", podcast.title)
                putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", podcast.imageUrl)
            }
            service.playEpisode(episode, art)
        } else {
            Log.w("RadioService", "onPlayFromSearch: no playable episode found for podcast '${podcast.title}'")
        }
    }
}
