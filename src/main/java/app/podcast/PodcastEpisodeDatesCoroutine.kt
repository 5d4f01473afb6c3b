package app.podcast

import java.util.ArrayList

/**
 * Suspending wrapper that returns fetchEpisodeDates(podcasts, false) unchanged.
 */
suspend fun PodcastRepository.podcastEpisodeDatesCoroutine(podcasts: ArrayList<Podcast>) =
    fetchEpisodeDates(podcasts, false)
