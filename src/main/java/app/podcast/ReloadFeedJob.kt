package app.podcast

/** Background job to load episodes for a single podcast through the repository. */
internal suspend fun reloadFeedJob(repository: PodcastRepository, podcast: Podcast) =
        repository.loadEpisodes(podcast)
