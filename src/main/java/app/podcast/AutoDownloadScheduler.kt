/*
 * Object whose one static entry point passes its arguments unchanged to runAutoDownloadCheck.
 */
package app.podcast

import android.content.Context

/** Runs the auto-download check again after its settings change (forced: even when auto-download is off). */
object AutoDownloadScheduler {
    @JvmStatic fun reschedule(context: Context, force: Boolean) = runAutoDownloadCheck(context, force)
}
