package app.podcast

import android.content.Context

/**
 * HasMatchingEpisodeCoroutine - Checks whether a podcast has episodes and all of them
 * match the user's download filters.
 */
class HasMatchingEpisodeCoroutine(
    private val owner: PodcastDetailFragment,
    private val podcast: Podcast,
    private val context: Context
) {
    /**
     * Returns false both when loading throws and when the podcast has no episodes, so an empty
     * list never passes as "all match".
     */
    suspend fun check(): Boolean {
        val episodes = try {
            owner.repository.loadEpisodes(podcast)
        } catch (_: Exception) {
            emptyList()
        }
        if (episodes.isEmpty()) return false
        // All episodes in the podcast must match the filters
        return episodes.all { matches(context, it) }
    }
}
