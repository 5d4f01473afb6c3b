package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the rating info for the podcast on the IO dispatcher.
suspend fun podcastLoadContinuation2(host: PodcastDetailFragment, podcast: Podcast): RatingInfo? =
    withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher so the fetch never blocks the caller's thread.
        RemoteSearchApi(host.N()).fetchRatings(listOf(podcast.id))[podcast.id]
    }
