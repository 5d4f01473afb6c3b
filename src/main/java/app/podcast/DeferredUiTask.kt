/*
 * Runs one of three jobs, chosen by `mode`, and casts its four argument slots to types that depend
 * on that mode. Mode 0 hands a loaded station list to the main activity and shows it in the
 * recycler view. Mode 1 posts a notification with artwork only if the service still plays the
 * station the notification was built for. Any other mode flushes and releases an audio track, then
 * wakes a waiting thread and lowers a shared counter under a lock. Callers must fill the slots in
 * the order each mode casts them, or `run` throws ClassCastException.
 */
package app.podcast

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.media3.common.util.ConditionVariable
import androidx.recyclerview.widget.RecyclerView
import com.ralbelix.bbcradioplayer.MainActivity
import com.ralbelix.bbcradioplayer.R
import com.ralbelix.bbcradioplayer.RadioService
import kotlin.jvm.internal.Ref

class DeferredUiTask(
    private val subject: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val activity = subject as MainActivity
                val stations = firstArg as ArrayList<RadioStation>
                val favourites = secondArg as Set<String>
                val recycler = thirdArg as RecyclerView
                val items = fourthArg as List<Station>
                activity.stations = stations
                activity.favoriteBbcIds = favourites
                recycler.adapter = EpisodeListAdapter(items, MainActivityCallback(activity, 0), 1)
                recycler.visibility = View.VISIBLE
                // If the progress view is absent, findViewById returns null and the resulting
                // exception is swallowed, so the list stays visible.
                try {
                    activity.findViewById<View>(R.id.progress_stations).visibility = View.GONE
                } catch (ignored: Exception) {
                }
            }
            1 -> {
                val service = subject as RadioService
                val capturedStationId = firstArg as String
                val notification = secondArg as Notification
                val artworkSource = thirdArg as Ref.ObjectRef<String?>
                val artwork = fourthArg as Ref.ObjectRef<Bitmap?>
                // The captured id drops stale results: if the station changed or playback stopped
                // (blank id) while artwork loaded, nothing is posted, so old artwork never
                // replaces the current station's.
                if (
                    !service.suppressArtworkUpdates &&
                    !service.currentStationId.isBlank() &&
                    capturedStationId == service.currentStationId
                ) {
                    val manager = service.getSystemService("notification") as NotificationManager
                    // Reusing notification id 1 replaces the notification already shown rather
                    // than adding another.
                    manager.notify(1, notification)
                    Log.d("RadioService", "Updated notification with artwork from: ${artworkSource.element}")
                    WidgetUpdateHelper.updateAllWidgets(service)
                    service.applyArtwork(artwork.element, artworkSource.element)
                }
            }
            else -> {
                val audioTrack = subject as AudioTrack
                val listener = firstArg as c2.a_2?
                val handler = secondArg as Handler?
                val trackInfo = thirdArg as q0.G_2?
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The callback is posted only while the handler's looper thread is alive. The
                    // finally block means it still runs if flush or release throws.
                    if (listener != null && handler!!.looper.thread.isAlive) {
                        handler.post(D0.BackupRestoreTask(23, listener, trackInfo))
                    }
                    (fourthArg as ConditionVariable).open()
                    // Decrementing and testing under one lock means only the call that brings the
                    // count to zero calls shutdown and clears the field.
                    synchronized(q0.F_2.m0) {
                        q0.F_2.o0--
                        if (q0.F_2.o0 == 0) {
                            q0.F_2.n0.shutdown()
                            q0.F_2.n0 = null
                        }
                    }
                }
            }
        }
    }
}
