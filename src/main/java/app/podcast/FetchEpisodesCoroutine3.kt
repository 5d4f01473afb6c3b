package app.podcast

/**
 * FetchEpisodesCoroutine3 - Fetches a podcast's episodes, returning null on error.
 */
class FetchEpisodesCoroutine3(
    private val podcast: Podcast,
    private val owner: PodcastsFragment
) {
    /**
     * Null means the load failed, which callers can tell apart from an empty episode list.
     */
    suspend fun fetch(): List<Episode>? {
        return try {
            owner.repository.loadEpisodes(podcast)
        } catch (_: Exception) {
            null
        }
    }
}
