package app.podcast

import com.ralbelix.bbcradioplayer.MainActivity
import kotlinx.coroutines.delay

class DelayedDownloadJob(private val activity: MainActivity) {

    suspend fun execute() {
        // Waits 5000 ms before clearing the activity's loading state.
        delay(5000L)
        activity.setLoading(false)
    }
}
