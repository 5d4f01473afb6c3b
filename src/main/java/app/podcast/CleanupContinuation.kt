package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the repository task with a limit of 30 on the IO dispatcher.
suspend fun cleanupContinuation(viewModel: PodcastsFragment) =
    withContext(Dispatchers.IO) {
        // Passes a limit of 30 and true, on the IO dispatcher.
        app.podcast.TopPodcastsLoader(viewModel.repository, 30, true, null).d(Unit)
    }
