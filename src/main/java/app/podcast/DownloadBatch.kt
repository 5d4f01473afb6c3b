/*
 * Starts one plain thread that downloads the episodes one after another, and shows the snackbar
 * without waiting for them.
 */
package app.podcast

import com.google.android.material.snackbar.Snackbar

/** Downloads the given episodes of a podcast on a background thread, from its detail screen. */
internal class DownloadBatch(
    private val fragment: PodcastDetailFragment,
    private val podcast: Podcast,
    private val episodes: List<Episode>,
) {
    fun start() {
        // Read before the thread starts, since requireContext throws once the fragment is
        // detached.
        val context = fragment.requireContext().applicationContext
        Thread {
            for (episode in episodes) {
                // Each failure is swallowed, so one bad episode does not stop the rest.
                try {
                    downloadEpisode(context, episode, podcast.title)
                } catch (_: Exception) {
                }
            }
        }.start()
        Snackbar.make(fragment.requireView(), "Downloading ${episodes.size} episode(s)", Snackbar.LENGTH_SHORT).show()
    }
}
