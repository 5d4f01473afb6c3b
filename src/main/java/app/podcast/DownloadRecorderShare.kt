/*
 * Shows a non-cancelable progress dialog on the calling thread, then hands the stripped
 * description, episode, title, a main-thread Handler and the dialog to ShareEpisodeRunnable on a
 * new thread.
 */
@file:JvmName("DownloadRecorder")
@file:JvmMultifileClass

package app.podcast

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import com.ralbelix.bbcradioplayer.NowPlayingActivity
import kotlin.jvm.internal.Ref

// Part of the DownloadRecorder class (a multifile facade): sharing waits on the share dialogs.

/**
 * Share an episode: shows a progress dialog and builds the sharing link
 * on a background thread.
 */
fun shareEpisode(activity: NowPlayingActivity, episode: Episode, podcastTitle: String) {
    // Stripped on the calling thread before the worker starts.
    val description = stripHtml(episode.description)

    val handler = Handler(Looper.getMainLooper())

    // Show progress dialog
    val progressDialog = ProgressDialog(activity).apply {
        setMessage("Generating sharing link...")
        setCancelable(false)
        show()
    }

    // The values travel wrapped in Ref.ObjectRef holders, the form that ShareEpisodeRunnable's
    // constructor takes.
    Thread(
        ShareEpisodeRunnable(
            Ref.ObjectRef<Any?>().apply { element = description },
            Ref.ObjectRef<Any?>().apply { element = episode },
            Ref.ObjectRef<Any?>().apply { element = podcastTitle },
            handler,
            progressDialog,
            activity,
            episode.title
        )
    ).start()
}
