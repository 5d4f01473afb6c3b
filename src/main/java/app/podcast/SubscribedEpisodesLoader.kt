/*
 * Asks the repository for episodes of the given podcasts, passing false.
 */
package app.podcast

internal suspend fun subscribedEpisodesLoader(repo: PodcastRepository, podcasts: ArrayList<Podcast>)
 = repo.loadEpisodes(podcasts, false)
