/*
 * Runs one of several fixed actions, chosen by tag, on target, which must be of the type that
 * branch casts it to. Tags 0 to 4 each make one call: a view-model lookup, posting a runnable to
 * the UI thread, refreshing an adapter, fetching the audio manager, or calling b(). Every other
 * tag builds an x1.f_2 from the fields of an x1.g_2.
 */
package androidx.lifecycle

import android.media.AudioManager
import android.os.Build
import app.podcast.MainActivityRunnable
import app.podcast.PodcastAdapter2
import com.ralbelix.bbcradioplayer.MainActivity
import com.ralbelix.bbcradioplayer.RadioService
import java.io.File
import kotlin.jvm.internal.Lambda

// Function object whose body is picked by tag and applied to target.
class O_2(val tag: Int, val target: Any?) : Lambda<Any?>(0), () -> Any? {
    /**
     * A target of the wrong type for its tag throws ClassCastException, and any tag other than 0
     * to 4 goes to the else branch.
     */
    override fun invoke(): Any? = when (tag) {
        0 -> N_2.g(target as ViewModelStoreOwner)
        1 -> (target as MainActivity).runOnUiThread(MainActivityRunnable(target as MainActivity, 18))
        2 -> (target as PodcastAdapter2).refresh()
        3 -> (target as RadioService).getSystemService("audio") as AudioManager
        4 -> (target as s1.l_2).b()
        else -> {
            val config = target as x1.g_2
            // On API 23 and up, with p set and r true, the name becomes an absolute path under
            // noBackupFilesDir. Otherwise p is passed through unchanged, even when null.
            val helper = if (Build.VERSION.SDK_INT >= 23 && config.p != null && config.r) {
                val noBackupFilesDir = config.o.noBackupFilesDir
                val name = config.p
                val absolutePath = File(noBackupFilesDir, name).absolutePath
                x1.f_2(config.o, absolutePath, c2.a_2(26), config.q, config.s)
            } else {
                x1.f_2(config.o, config.p, c2.a_2(26), config.q, config.s)
            }
            helper.setWriteAheadLoggingEnabled(config.u)
            helper
        }
    }
}
