/*
 * Reacts to broadcasts for the main activity, with the constructor's kind choosing what one
 * receiver instance handles: 0 reports an app-update check result, 1 announces an update download,
 * 2 refreshes the menu and cleans up episode files for subscribed podcasts, 3 and 4 only refresh
 * the menu, and any other value installs a finished update download. Every branch acts through the
 * owning activity. The install branch needs the activity's updateDownloadId to be set before the
 * download finishes. Branches 0 to 4 swallow their exceptions, so a failure there only skips a
 * message or refresh.
 */
package app.podcast

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.ralbelix.bbcradioplayer.MainActivity
import com.ralbelix.bbcradioplayer.R

/**
 * BroadcastReceiver for MainActivity – handles app update checks, update downloads,
 * library updates, download events, podcast refresh, and download-complete installs.
 */
class MainActivityReceiver(
    private val activity: MainActivity,
    private val kind: Int
) : android.content.BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                // A null intent or a missing extra counts as failure. If reading the extra throws,
                // the method returns without showing anything.
                val success = try { intent?.getBooleanExtra("success", false) ?: false } catch (_: Exception) { return }
                try {
                    if (success) {
                        activity.runOnUiThread {
                            activity.showLighterSnackbar(activity.getString(R.string.app_update_update_found))
                        }
                    } else {
                        // A failed check with no reason, or a blank one, shows no snackbar at all.
                        val msg = intent?.getStringExtra("failure_reason")
                        if (!msg.isNullOrBlank()) {
                            activity.runOnUiThread {
                                activity.showLighterSnackbar(activity.getString(R.string.app_update_check_failed, msg))
                            }
                        }
                    }
                } catch (_: Exception) {}
            }
            1 -> {
                try {
                    activity.runOnUiThread {
                        activity.showLighterSnackbar("Downloading app update...")
                    }
                } catch (_: Exception) {}
            }
            2 -> {
                try {
                    activity.runOnUiThread {
                        activity.invalidateOptionsMenu()
                    }
                    val prefs = activity.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
                    val subscribedIds = prefs.getStringSet("subscribed_ids", emptySet<String>()) ?: emptySet()
                    if (subscribedIds.isNotEmpty()) {
                        // Each subscribed id's files are cleaned on a separate thread to keep file
                        // work off the caller's thread. The try wraps the whole loop, so an
                        // exception for one id skips every id after it.
                        Thread {
                            try {
                                subscribedIds.forEach { id ->
                                    EpisodeCleanupUtils.cleanupEpisodeFiles(activity, id)
                                }
                            } catch (_: Exception) { }
                        }.start()
                    }
                } catch (_: Exception) {}
            }
            3 -> {
                try {
                    activity.runOnUiThread {
                        activity.invalidateOptionsMenu()
                    }
                } catch (_: Exception) {}
            }
            4 -> {
                try {
                    activity.runOnUiThread {
                        activity.invalidateOptionsMenu()
                    }
                } catch (_: Exception) {}
            }
            else -> {
                    // A null intent also stops here, because its action is null. Past this check
                    // the intent is known to be non-null.
                    if (intent?.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
                    val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                    // The -1 default means the extra is missing, and ids of zero or below are
                    // never treated as real downloads.
                    if (id <= 0L) return
            
                    // Only handle downloads initiated by *this MainActivity instance*.
                    val pending = activity.updateDownloadId ?: return
                    // Completions of other downloads are ignored. For example, an id of 42 while
                    // the pending id is 57 returns here.
                    if (id != pending) return
            
                    val dm = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // DownloadManager returns null when the download failed or no longer exists,
                    // so the user only gets a failure toast.
                    val uri = dm.getUriForDownloadedFile(id)
                    if (uri == null) {
                        Toast.makeText(activity, activity.getString(R.string.update_failed), Toast.LENGTH_SHORT).show()
                        return
                    }
            
                    // Ensure "install unknown apps" is enabled for BBC Radio Player (Android 8+)
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // From Android 8 the app needs the user's permission to install packages.
                        // Without it, the user is sent to this app's settings page and nothing is
                        // installed. The update only starts once the user runs it again.
                        if (!activity.packageManager.canRequestPackageInstalls()) {
                            val intent = android.content.Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                                this.data = android.net.Uri.parse("package:" + activity.packageName)
                            }
                            activity.startActivity(intent)
                            Toast.makeText(activity, "Allow installs from this app, then run update again.", Toast.LENGTH_LONG).show()
                            return
                        }
                    }
            
                    // The APK MIME type routes the download to the package installer. The read-URI
                    // grant lets the installer open the download's content URI.
                    val installIntent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/vnd.android.package-archive")
                        addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // If no activity can handle the install intent, the user sees a failure toast
                    // instead of a crash.
                    try {
                        activity.startActivity(installIntent)
                    } catch (_: Exception) {
                        Toast.makeText(activity, activity.getString(R.string.update_failed), Toast.LENGTH_SHORT).show()
                    }

                }
            }
        }
    }
