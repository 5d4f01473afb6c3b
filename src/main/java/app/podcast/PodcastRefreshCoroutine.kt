/*
 * Calls the repository refresh in the caller's coroutine context without switching dispatcher.
 */
package app.podcast

suspend fun refreshPodcasts(repository: PodcastRepository): Any? {
    return repository.refresh(false)
}
