/*
 * Fetches a podcast's episodes, turning any exception into an empty list.
 */
package app.podcast

internal suspend fun PodcastDetailFragment.FetchEpisodesCoroutine2(podcast: Podcast): List<Episode> =
        try {
            repository.fetchEpisodes(podcast)
        } catch (e: Exception) {
            emptyList()
        }
