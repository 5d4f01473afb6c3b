/*
 * Reads podcasts from the fragment's storage without forcing a refresh.
 */
package app.podcast

class RepositoryFetchJob(private val fragment: GenreEpisodesFragment) {

    suspend fun execute(): List<Podcast> {
        return fragment.storage.fetchPodcasts(forceRefresh = false)
    }
}
