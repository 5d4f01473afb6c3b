package app.podcast

import kotlinx.coroutines.withTimeout

/** Runs the repository refresh (non-forced) with a 5 second timeout. */
internal suspend fun delayedRefreshJob(repository: PodcastRepository) =
        withTimeout(5000) { repository.refresh(false) }
