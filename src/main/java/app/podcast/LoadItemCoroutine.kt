/*
 * Pairs a podcast with the Boolean detectPodcastEnglish returns for it, using the repository's
 * context.
 */
package app.podcast

internal suspend fun loadItem(item: Podcast, repository: PodcastRepository): Pair<Podcast, Boolean> {
    val result = LanguageDetector.detectPodcastEnglish(repository.context, item)
    return Pair(item, result)
}
