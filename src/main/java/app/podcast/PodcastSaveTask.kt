/*
 * Saves one podcast through the repository and returns its result.
 */
package app.podcast

private suspend fun savePodcastTask(podcast: Podcast, repository: PodcastRepository) =
    repository.savePodcast(podcast)
