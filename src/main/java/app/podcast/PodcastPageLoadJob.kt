package app.podcast

/**
 * Only the first page, offset 0, up to 100 episodes.
 */
class PodcastPageLoadJob(private val podcast: Podcast, private val repository: PodcastRepository) {
suspend fun invoke(): List<Episode> =
    repository.fetchEpisodesPage(podcast, 0, 100)
}
