package app.podcast

import android.content.Intent
import android.widget.Toast
import com.ralbelix.bbcradioplayer.NowPlayingActivity
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Looks up the full episode for `previewEpisode` and starts playback; falls back to a preview
 * screen when the podcast is unknown, or to the podcast's detail view when no media is found.
 */
internal suspend fun launchEpisodePlayback(fragment: PodcastsFragment, previewEpisode: Episode) {
    val podcast = fragment.podcasts.find { it.podcastId == previewEpisode.podcastId }
    // When the podcast is not in `fragment.podcasts`, the preview screen opens with an empty title
    // and image, since there is nowhere to take them from.
    if (podcast == null) {
        Toast.makeText(fragment.requireContext(), "Episode details unavailable", Toast.LENGTH_SHORT).show()
        val intent = Intent(fragment.requireContext(), NowPlayingActivity::class.java)
        intent.putExtra("preview_episode", previewEpisode)
        intent.putExtra("preview_use_play_ui", true)
        intent.putExtra("preview_podcast_title", "")
        intent.putExtra("preview_podcast_image", "")
        // back_source is set only when this was opened from search.
        if (fragment.openedFromSearch) {
            intent.putExtra("back_source", "search_results")
        }
        fragment.startActivity(intent)
        return
    }

    // Try to fetch the full episode object with a short timeout.
    val resolved = try {
        // A timeout after 3000 ms and a thrown fetch error both give null, which leads to the
        // podcast-detail fallback below.
        withTimeoutOrNull(3000L) {
            fragment.repository.fetchEpisodes(podcast)
                .firstOrNull { it.id == previewEpisode.id }
        }
    } catch (_: Exception) { null }

    // An episode with a null or blank mediaUrl is handled the same as one not found.
    if (resolved != null && !resolved.mediaUrl.isNullOrBlank()) {
        val intent = Intent(fragment.requireContext(), RadioService::class.java)
        intent.action = "com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE"
        intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", resolved)
        intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", resolved.podcastId)
        fragment.requireContext().startService(intent)
    } else {
        Toast.makeText(fragment.requireContext(), "Fetching episode details — open podcast to play", Toast.LENGTH_SHORT).show()
        PodcastsFragment.openPodcastDetail(fragment, previewEpisode, podcast)
    }
}
