/*
 * Delegates to fetchEpisodes. Any exception passes straight to the caller.
 */
package app.podcast

internal suspend fun PodcastRepository.PodcastItemUpdateCoroutine(podcast: Podcast) = fetchEpisodes(podcast)
