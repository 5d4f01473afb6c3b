/*
 * Adds series metadata to a playing podcast episode. It loads the podcasts on the IO dispatcher
 * and returns silently if none has a key equal to the episode's podcastId. An episode image is
 * looked up only while resolvedImageUrl is still empty. resolveImage then chooses between that
 * image and podcastImageUrl. The chosen artwork and title go to the station fields, currentShow,
 * PlaybackState, the metadata and the notification. Any exception is logged as a warning.
 */
package app.podcast

import app.work.Logger
import android.util.Log
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RadioService.resolvePodcastSeriesImage(item: PlayableItem, episode: Episode) {
        try {
            val repo = PodcastRepository(this)
            val podcasts = withContext(Dispatchers.IO) {
                repo.loadPodcasts(false)
            }
            val podcast = podcasts.firstOrNull { it.key == episode.podcastId } ?: return
            val podcastImageUrl = podcast.imageUrl

            if (resolvedImageUrl.isNullOrEmpty()) {
                val episodeImage = withContext(Dispatchers.IO) {
                    matchPodcastEpisode(repo, podcast, episode)
                }
                // A blank URL counts as no image, so it never replaces an empty resolvedImageUrl.
                val resolved = episodeImage?.takeIf { it.isNotBlank() }
                if (!resolved.isNullOrEmpty()) {
                    resolvedImageUrl = normalizeUrl(resolved)
                }
            }

            // An empty series image keeps the podcastImageUrl stored earlier, so resolveImage
            // still has it as a fallback.
            if (!podcastImageUrl.isNullOrEmpty()) {
                this.podcastImageUrl = podcastImageUrl
            }

            val chosen = resolveImage(resolvedImageUrl, this.podcastImageUrl)
            // A null or empty series title falls back to the item's own title.
            val title = podcast.title?.takeIf { it.isNotEmpty() } ?: item.title
            val updated = PlayableItem(
                item.mediaId,
                title,
                item.subtitle,
                artworkUrl = chosen,
                mediaUri = item.mediaUri
            )
            Log.d(
                "RadioService",
                "Resolved podcast series metadata for ${episode.podcastId}: title=$title, image=$podcastImageUrl"
            )
            this.stationSubtitle = title
            // The logo keeps its old value when no image was chosen, but artworkUri is set even to
            // null.
            this.stationLogoUrl = chosen ?: stationLogoUrl
            this.artworkUri = chosen
            currentShow = CurrentShow.`copy$default`(currentShow, null, null, chosen, null, null, null, null, 0xFFF xor 32)
            app.podcast.PlaybackState.setNowPlaying(updated)
            updateMetadata(null, chosen)
            handler.post { updateNotification() }
        } catch (e: Exception) {
            Logger.warn("Failed to resolve podcast series image: ", e.message, tag = "RadioService")
        }
}
