/*
 * Pairs a podcast with whether LanguageDetector judges it English, using the repository's context.
 */
package app.podcast

internal suspend fun podcastFetch(repository: PodcastRepository, p: Podcast): Pair<Podcast, Boolean> {
    val english = LanguageDetector.detectPodcastEnglish(repository.context, p)
    return Pair(p, english)
}
