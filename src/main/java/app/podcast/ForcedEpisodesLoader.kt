/*
 * Asks the repository for episodes of the given podcasts, passing true.
 */
package app.podcast

internal suspend fun forcedEpisodesLoader(repo: PodcastRepository, userTaggedPodcasts: ArrayList<Podcast>)
 = repo.loadEpisodes(userTaggedPodcasts, true)
