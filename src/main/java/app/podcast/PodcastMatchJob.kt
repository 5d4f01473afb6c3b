/*
 * Returns the image URL of the loaded episode that has the same id, or null.
 */
package app.podcast

suspend fun matchPodcastEpisode(
    repository: PodcastRepository,
    podcast: Podcast,
    episode: Episode
): String? {
    val episodes = repository.loadEpisodes(podcast)
    return episodes.firstOrNull { it.id == episode.id }?.imageUrl
}
