/*
 * Gate for the auto-download run: it returns at once unless the download_prefs flag is on or force
 * is set, and otherwise hands a SubscribePodcastsCoroutine and an IO-dispatched scope to N4.x_2.q.
 */
@file:JvmName("DownloadRecorder")
@file:JvmMultifileClass

package app.podcast

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Part of the DownloadRecorder class (a multifile facade) that waits on the auto-download body.

/** Runs the auto-download check of each subscribed podcast (SubscribePodcastsCoroutine) when enabled, or when forced. */
fun runAutoDownloadCheck(context: Context, force: Boolean) {
    // A missing preference counts as off.
    val enabled = context.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getBoolean("auto_download_enabled", false)
    if (!enabled && !force) return
    val appContext = context.applicationContext
    N4.x_2.q(CoroutineScope(Dispatchers.IO), null, SubscribePodcastsCoroutine(appContext, null), 3)
}
