/*
 * Asks the repository for episodes of the tagged podcasts, passing false.
 */
package app.podcast

internal suspend fun tagEpisodesLoader(repo: PodcastRepository, userTaggedPodcasts: ArrayList<Podcast>)
 = repo.loadEpisodes(userTaggedPodcasts, false)
