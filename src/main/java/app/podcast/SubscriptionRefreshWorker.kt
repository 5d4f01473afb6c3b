/*
 * Refreshes subscriptions in the background for a broadcast receiver. For each subscribed podcast
 * it reloads episodes, can download unplayed ones and drop stale auto downloads, and notifies when
 * the newest episode changes. It then runs the saved-search and new-podcast steps. Errors end the
 * run early, but the pending result is always finished.
 */
package app.podcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionRefreshWorker(
    private val appContext: Context,
    private val pendingResult: BroadcastReceiver.PendingResult
) {

    suspend fun execute() {
        try {
            val subsPrefs: SharedPreferences = appContext.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
            // An empty set skips the per-podcast loop, but the saved-search and new-podcast steps
            // below still run.
            val subscribedIds: Set<String> = subsPrefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()
            if (subscribedIds.isNotEmpty()) {
                val repo = PodcastRepository(appContext)
                // A failed fetch is treated as no podcasts
                val all = try {
                    repo.fetchPodcasts(forceRefresh = true)
                } catch (e: Exception) {
                    emptyList()
                }
                // Subscribed ids that are missing from the fetched list are skipped.
                val subscribedPodcasts = all.filter { it.id in subscribedIds }

                val downloadPrefs = appContext.getSharedPreferences("download_prefs", Context.MODE_PRIVATE)
                val autoEnabled = downloadPrefs.getBoolean("auto_download_enabled", false)
                // A stored limit of 0 or -3 becomes 1, so auto-download always keeps at least one
                // episode.
                val limit = downloadPrefs.getInt("auto_download_limit", 1).coerceAtLeast(1)

                for (pod in subscribedPodcasts) {
                    // A failed refresh of one podcast just skips it
                    val episodes = try {
                        repo.refreshPodcast(pod)
                    } catch (e: Exception) {
                        emptyList()
                    }
                    if (episodes.isEmpty()) continue
                    // This newest-first order is used for the notification check whatever the
                    // podcast's download order is.
                    val newestFirst = episodes.sortedWith(Comparator { a: EpisodeSortable, b: EpisodeSortable -> b.compareTo(a) })

                    if (autoEnabled) {
                        // The podcast's order decides which unplayed episodes are wanted. With
                        // limit 2 and oldest-first order, the two earliest unplayed episodes are
                        // wanted.
                        val sorted = if (prefersNewestFirst(appContext, pod.id)) {
                            episodes.sortedWith(Comparator { a: EpisodeSortable, b: EpisodeSortable -> b.compareTo(a) })
                        } else {
                            episodes.sortedWith(Comparator { a: EpisodeSortable, b: EpisodeSortable -> a.compareTo(b) })
                        }
                        val played = appContext.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE).getStringSet("played_ids", emptySet()) ?: emptySet()
                        val unplayed = sorted.filterNot { it.id in played }
                        val desired = unplayed.take(limit)
                        val desiredIds = desired.map { it.id }.toSet()

                        val existing = getDownloadedEpisodes(appContext, pod.id)
                        // Only auto-downloaded files that are no longer wanted are deleted. Manual
                        // downloads are kept.
                        for (rec in existing.filter { it.isAutoDownloaded && it.id !in desiredIds }) {
                            deleteDownload(appContext, rec.id, false)
                        }

                        for (ep in desired) {
                            // Episodes already on disk are skipped. A failed download is ignored,
                            // so the remaining episodes are still tried.
                            if (isDownloaded(appContext, ep)) continue
                            try {
                                downloadEpisode(appContext, ep, pod.title, isAutoDownloaded = true)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    if (isNotificationEnabled(appContext, pod.id)) {
                        val newest = newestFirst.firstOrNull()
                        if (newest != null && !newest.id.isBlank()) {
                            val lastPrefs = appContext.getSharedPreferences("podcast_last_episode", Context.MODE_PRIVATE)
                            val prev = lastPrefs.getString(pod.id, null)
                            // The first time, the newest id is only recorded, with no
                            // notification. After that, a notification fires only when the newest
                            // id changes.
                            if (prev == null) {
                                lastPrefs.edit().putString(pod.id, newest.id).apply()
                            } else if (prev != newest.id) {
                                showNewEpisodeNotification(appContext, pod, newest)
                                lastPrefs.edit().putString(pod.id, newest.id).apply()
                            }
                        }
                    }
                }
            }
            withContext(Dispatchers.IO) {
                SavedSearchUpdateChecker(appContext)
            }
            val indexPrefs = appContext.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
            val newPodNotifyEnabled = indexPrefs.getBoolean("new_podcast_notifications_enabled", false)
            if (newPodNotifyEnabled) {
                notifyNewPodcasts(appContext)
            }
        } catch (e: Exception) {
            // Errors end the refresh quietly
        } finally {
            // The pending broadcast result is finished in finally, so it is released on success
            // and on every caught error.
            pendingResult.finish()
        }
    }
}
