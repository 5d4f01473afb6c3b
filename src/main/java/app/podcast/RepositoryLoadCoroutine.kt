/*
 * Loads every podcast through the fragment's own repository by calling refreshAll(false) and
 * returning its list.
 */
package app.podcast

internal suspend fun repositoryLoad(fragment: PodcastsFragment): List<Podcast> =
    fragment.repository.refreshAll(false)
