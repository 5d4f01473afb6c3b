package app.podcast

import android.widget.Toast
import com.ralbelix.bbcradioplayer.MainActivity

/** A playlist's "download all": each given entry is downloaded on a background thread. */
class EpisodeBatchAction(private val activity: MainActivity, private val entries: List<EpisodeEntry>, private val kind: Int) : E4.a_2 {
    override fun c(): Any {
        Thread {
            for (entry in entries) {
                try {
                    downloadEpisode(activity, MainActivity.toEpisode(entry), entry.podcastTitle)
                } catch (_: Exception) {
                }
            }
        }.start()
        Toast.makeText(activity, "Downloading ${entries.size} episode(s)", Toast.LENGTH_SHORT).show()
        return Unit
    }
}
