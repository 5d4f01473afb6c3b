/*
 * Submits the rating on the IO dispatcher, using an empty title when the podcast has none, and
 * returns the repository's result.
 */
package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PodcastDetailFragment.SubmitRatingCoroutine(podcast: Podcast, rating: Float): Boolean = withContext(Dispatchers.IO) {
        repository.submitRatingCallCoroutine(podcast.id, rating, podcast.title ?: "")
    }
