package app.podcast

/** Background job to load episodes for a podcast through the repository. */
internal suspend fun loadFeedJob(repository: PodcastRepository, podcast: Podcast) =
        repository.loadEpisodes(podcast)
