package app.podcast

import java.util.ArrayList

/**
 * Suspending wrapper that returns getLatestEpisodeTimes(podcasts) unchanged.
 */
suspend fun PodcastRepository.podcastEpisodeDatesCoroutine(podcasts: ArrayList<Podcast>) =
    getLatestEpisodeTimes(podcasts)
