/*
 * Runs the settings screen's update check. It disables and relabels the button, fetches the latest
 * release on the IO dispatcher, and shows the outcome back on the calling context. A failed fetch
 * or an up-to-date version shows a toast; a newer version opens a dialog whose Download action
 * goes to a listener holding the release. Every path restores the button's label and enabled
 * state.
 */
package app.podcast

import android.widget.Button
import android.widget.Toast
import com.ralbelix.bbcradioplayer.R
import com.ralbelix.bbcradioplayer.SettingsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateCheckTask(
    v: Button,
    activity: SettingsDetailActivity,
    currentVersion: String
) {
    // Disabling the button first keeps repeated taps from starting a second check while this one
    // runs.
    v.isEnabled = false
    v.text = activity.getString(R.string.action_checking_updates)
    val latest = withContext(Dispatchers.IO) { fetchLatestRelease() }
    if (latest == null) {
        Toast.makeText(activity, activity.getString(R.string.update_check_failed), Toast.LENGTH_SHORT).show()
        v.isEnabled = true
        v.text = activity.getString(R.string.action_check_for_updates)
        return
    }
    val newer = isNewerVersion(currentVersion, latest.version)
    if (!newer) {
        Toast.makeText(activity, activity.getString(R.string.update_up_to_date), Toast.LENGTH_SHORT).show()
        v.isEnabled = true
        v.text = activity.getString(R.string.action_check_for_updates)
        return
    }
    val dialogBuilder = C0.k_2(activity)
    val params = dialogBuilder.p as g.d_2
    params.d = "Update available"
    params.f = "Version " + latest.version + " is available. Download and install now?"
    dialogBuilder.m("Download", DialogActionListener(5, activity, latest))
    dialogBuilder.k("Later", null)
    // The button is restored as soon as the dialog is shown, not when it is dismissed.
    dialogBuilder.n()
    v.isEnabled = true
    v.text = activity.getString(R.string.action_check_for_updates)
}

/** The latest release the releases API reports (UpdateChecker's body), or null. */
fun fetchLatestRelease(): GitHubReleaseInfo? = UpdateChecker(null).d(Unit) as GitHubReleaseInfo?

/** The update check that the settings button launches; the last argument (a continuation) is unused. */
class UpdateCheckTask(
    private val v: Button,
    private val activity: SettingsDetailActivity,
    private val currentVersion: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // Runs the whole check in the caller's coroutine; the scope is not used.
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = updateCheckTask(v, activity, currentVersion)
}
