/*
 * Refreshes the given podcast list through the repository without forcing a refresh.
 */
package app.podcast

class PodcastListUpdater(private val repository: PodcastRepository, private val podcasts: ArrayList<Podcast>) {
    suspend fun update(): Any? = repository.refreshPodcasts(podcasts, forceRefresh = false)
}
