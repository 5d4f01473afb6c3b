/*
 * Handles taps in three settings choice lists, with the mode fixed at construction. The
 * constructor that takes a check box always uses mode 2, which picks the default Android Auto
 * station. The other constructor passes its mode through: mode 0 sets the subscription refresh
 * interval and mode 1 the auto-download limit. Both look up the tapped position in parallel value
 * and label arrays. Every choice is stored in shared preferences with apply, so the disk write
 * happens asynchronously.
 */
package app.podcast

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.Toast
import com.ralbelix.bbcradioplayer.SettingsDetailActivity

class SettingsItemClickListener private constructor(
    private val mode: Int,
    private val activity: SettingsDetailActivity,
    private val payload: Any,
    private val options: Any
) : AdapterView.OnItemClickListener {

    constructor(
        activity: SettingsDetailActivity,
        payload: CheckBox,
        options: List<AnalyticsInfo>
    ) : this(2, activity, payload, options)

    constructor(
        values: IntArray,
        activity: SettingsDetailActivity,
        labels: Array<String>,
        mode: Int
    ) : this(mode, activity, values, labels)

    override fun onItemClick(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (mode) {
            0 -> {
                val values = payload as IntArray
                val labels = options as Array<String>
                // Values and labels share the same index, so both arrays must have the same length
                // and order.
                val minutes = values[position]
                // Picking the interval already stored does nothing: no reschedule and no toast.
                // With nothing stored, tapping 60 also does nothing because of the default.
                if (minutes != activity.getSharedPreferences("subscription_refresh_prefs", Context.MODE_PRIVATE)
                        .getInt("refresh_interval_minutes", 60)
                ) {
                    activity.getSharedPreferences("subscription_refresh_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("refresh_interval_minutes", minutes)
                        .apply()
                    // A positive interval schedules refreshing. Zero or a negative value turns it
                    // off by cancelling the alarm.
                    if (minutes > 0) {
                        scheduleSubscriptionRefresh(activity)
                        Toast.makeText(
                            activity,
                            "Will check for new episodes every " + labels[position],
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val manager = activity.getSystemService("alarm") as AlarmManager
                        // AlarmManager.cancel removes alarms whose PendingIntent matches this one:
                        // request code 242 and an intent with the same action and package.
                        val broadcast = PendingIntent.getBroadcast(
                            activity,
                            242,
                            Intent("com.example.bbcradioplayer.ACTION_REFRESH_SUBSCRIPTIONS")
                                .setPackage(activity.packageName),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        // A failure while cancelling is ignored so the toast still appears.
                        try {
                            manager.cancel(broadcast)
                        } catch (ignored: Exception) {
                        }
                        Toast.makeText(activity, "Subscription notifications disabled", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> {
                val values = payload as IntArray
                val labels = options as Array<String>
                // Unlike mode 0, the limit is saved and the check runs even when the value is
                // unchanged.
                val limit = values[position]
                activity.getSharedPreferences("download_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("auto_download_limit", limit)
                    .apply()
                runAutoDownloadCheck(activity, true)
                Toast.makeText(activity, "Auto-download limit: " + labels[position], Toast.LENGTH_SHORT).show()
            }
            else -> {
                val checkBox = payload as CheckBox
                val stations = options as List<AnalyticsInfo>
                // Position 0 is an entry before the stations, so station i sits at position i+1.
                // For example, tapping position 3 picks stations[2].
                if (position == 0) {
                    activity.getSharedPreferences("playback_prefs", Context.MODE_PRIVATE)
                        .edit()
                        .remove("default_android_auto_station_id")
                        .apply()
                    // Re-enables the box but leaves its checked state and the auto-resume
                    // preference as they were.
                    checkBox.isEnabled = true
                } else {
                    val data = stations[position - 1]
                    val stationId = data.stationId

                    val prefs = activity.getSharedPreferences("playback_prefs", Context.MODE_PRIVATE)
                    // A station with a null id clears the default like position 0, but still
                    // unchecks and disables the box below.
                    if (stationId != null) {
                        prefs.edit().putString("default_android_auto_station_id", stationId).apply()
                        // Choosing a station turns auto-resume off in preferences and unchecks and
                        // disables its box. With a null id, the box is disabled but the
                        // auto-resume preference is kept.
                        prefs.edit().putBoolean("auto_resume_android_auto", false).apply()
                    } else {
                        prefs.edit().remove("default_android_auto_station_id").apply()
                    }
                    checkBox.isChecked = false
                    checkBox.isEnabled = false
                }
            }
        }
    }
}
