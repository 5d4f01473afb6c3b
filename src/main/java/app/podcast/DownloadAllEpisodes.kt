/*
 * Loads a podcast's episodes off the main thread, keeps those that isDownloaded reports missing,
 * and either tells the user nothing is left or hands the rest to a DownloadBatch. The fetch runs
 * on the IO pool, while the later steps touch the fragment's views in the calling context. The
 * fragment must therefore still be attached when the fetch returns, and large batches go through a
 * confirmation dialog first.
 */
package app.podcast

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.ralbelix.bbcradioplayer.R

/**
 * Orchestrates downloading every not-yet-downloaded episode of a podcast.
 */
internal class DownloadAllEpisodes(
    private val fragment: PodcastDetailFragment,
    private val podcast: Podcast,
) {
    /**
     * Loads the podcast's episodes; called on the [Dispatchers.IO] pool by [run].
     */
    private object Episodes {
        fun fetch(fragment: PodcastDetailFragment, podcast: Podcast): List<Episode> =
            fragment.repository.getEpisodesForPodcast(podcast)
    }

    suspend fun run() {
        val episodes = withContext(Dispatchers.IO) { Episodes.fetch(fragment, podcast) }

        // The fragment may have been detached while the fetch ran, and requireContext, requireView
        // and requireActivity below would throw then, so the run just stops.
        if (!fragment.isAdded) return
        val toDownload = episodes.filter { !isDownloaded(fragment.requireContext(), it) }

        if (toDownload.isEmpty()) {
            val snackbar = Snackbar.make(fragment.requireView(), "All episodes are already downloaded", Snackbar.LENGTH_SHORT)
            snackbar.setAnchorView(fragment.requireActivity().findViewById<View>(R.id.player_controls))
            snackbar.show()
            return
        }

        // Wrapped in a lambda so the same start can run at once or from the dialog's Download
        // button: 10 pending episodes start immediately, while 11 start only after the user
        // confirms.
        val startDownloads = { DownloadBatch(fragment, podcast, toDownload).start() }

        // If there are more than 10 episodes ask the user to confirm
        if (toDownload.size > 10) {
            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                setTitle("Download all episodes?")
                setMessage("This will download ${toDownload.size} episodes and may use significant storage/data.")
                setNegativeButton("Cancel", null)
                setPositiveButton("Download") { _, _ -> startDownloads() }
                show()
            }
        } else {
            startDownloads()
        }
    }
}
