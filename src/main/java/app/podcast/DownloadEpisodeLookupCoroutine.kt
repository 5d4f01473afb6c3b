/*
 * Downloads each episode of one podcast that is not yet downloaded, then records how many
 * downloads succeeded. The podcast is the one whose id equals the given id. If loading fails or
 * nothing matches, the function returns silently.
 */
package app.podcast

import android.content.Context

internal suspend fun DownloadEpisodeLookupCoroutine(context: Context, episodeId: String) {
    try {
        val repo = PodcastRepository(context)
        val podcasts = try {
            repo.loadPodcasts(forceRefresh = false)
        } catch (e: Exception) {
            emptyList()
        }
        val podcast = podcasts.find { it.id == episodeId } ?: return
        // A failed fetch gives an empty list, so a count of zero is still recorded.
        val episodes = try {
            repo.fetchEpisodes(podcast)
        } catch (e: Exception) {
            emptyList()
        }
        var downloadedNewEpisodes = 0
        for (episode in episodes) {
            if (isDownloaded(context, episode)) continue
            try {
                // Only a true result is counted. Exceptions are swallowed so one episode cannot
                // stop the loop.
                if (downloadEpisode(context, episode, podcast.title, isAutoDownloaded = false, suppressStartToast = true)) {
                    downloadedNewEpisodes += 1
                }
            } catch (_: Exception) {
            }
        }
        recordDownloadCount(downloadedNewEpisodes, context, podcast.title)
    } catch (_: Exception) {
    }
}
