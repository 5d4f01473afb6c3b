/*
 * Runs one of many MainActivity tasks, chosen by an integer action code, such as refreshing lists,
 * showing toasts, opening the now-playing screen, restoring download settings and rechecking
 * connectivity. Most codes touch views and are posted with runOnUiThread. Codes 3 and 6 block, by
 * sleeping or through runBlocking network calls, so they must run on a background thread. From
 * there they post further instances (codes 8, 9 and 10) or a PodcastListUpdate back to the UI
 * thread. Any code without its own branch, negatives included, runs the connectivity check.
 */
package app.podcast

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.ralbelix.bbcradioplayer.MainActivity
import com.ralbelix.bbcradioplayer.NowPlayingActivity
import com.ralbelix.bbcradioplayer.R
import kotlinx.coroutines.runBlocking

/**
 * The action code picks the branch in run: codes 0 to 17 have their own branches, and every other
 * value runs the connectivity branch.
 */
internal class MainActivityRunnable(
    private val activity: MainActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        // Only the else branch reads this, and that branch overwrites it on both API paths before
        // the read, so the initial true is never used.
        var onVpn = true
        when (action) {
            // Codes 0 and 1 do the same thing.
            0 -> {
                activity.refreshPodcastLists()
            }
            1 -> {
                activity.refreshPodcastLists()
            }
            2 -> {
                activity.showSubscribedPodcasts()
            }
            3 -> {
                // Poll every 500ms until the thread is interrupted
                while (true) {
                    // Exits without sleeping if the interrupt arrived while the UI post was being
                    // made. An interrupt during sleep is handled by the catch below instead.
                    if (Thread.currentThread().isInterrupted) break
                    try {
                        Thread.sleep(500)
                        // Code 8 runs updateStationsList, so the station list is redrawn on the UI
                        // thread about twice a second for as long as this loop lives.
                        val runnable = MainActivityRunnable(activity, 8)
                        activity.runOnUiThread(runnable)
                    } catch (e: InterruptedException) {
                        break
                    }
                }
            }
            4 -> {
                Toast.makeText(activity, "Podcast not found", Toast.LENGTH_SHORT).show()
            }
            5 -> {
                val intent = Intent(activity, NowPlayingActivity::class.java)
                // With CLEAR_TOP, an existing NowPlayingActivity in the task is brought forward
                // and the activities above it are finished, rather than a second copy being
                // stacked.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
            // Works in two phases on a background thread. First it shows cached data at once when
            // the list is empty, then it refreshes from the network and posts a second list
            // update.
            6 -> {
                try {
                    val prefs = activity.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
                    // getStringSet is allowed to return null, so it is coerced to an empty set.
                    val subscribedIds = prefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()
                    // With no subscriptions, code 9 shows the empty-state view and the repository
                    // is never touched.
                    if (subscribedIds.isEmpty()) {
                        val runnable = MainActivityRunnable(activity, 9)
                        activity.runOnUiThread(runnable)
                    } else {
                        val repository = PodcastRepository(activity)
                        val podcastList = activity.findViewById<RecyclerView>(R.id.podcast_list)
                        val existingAdapter = podcastList.adapter as? PodcastAdapter2
                        // The cached phase runs only when the list has no PodcastAdapter2 or its
                        // adapter holds no items. Otherwise the network phase below is the only
                        // update.
                        if (existingAdapter == null || existingAdapter.items.size == 0) {
                            val allPodcasts: List<Podcast> = repository.getAllPodcasts()
                            val subscribed = ArrayList<Podcast>()
                            for (p in allPodcasts) {
                                if (subscribedIds.contains(p.id)) {
                                    subscribed.add(p)
                                }
                            }
                            val episodeDates = repository.getCachedUpdateTimes(subscribed)
                            // If none of the cached podcasts are subscribed, nothing is posted
                            // here, but the network phase still runs.
                            if (!subscribed.isEmpty()) {
                                val initialOrdered = orderPodcasts(activity, subscribed, episodeDates)
                                val prefsPlayed = activity.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
                                val newIds = ArrayList<String>()
                                for (p in initialOrdered) {
                                    val latest = episodeDates[p.id] ?: 0L
                                    val lastPlayed = prefsPlayed.getLong("last_played_epoch_${p.id}", 0L)
                                    // A podcast is new when its latest episode time is later than
                                    // the time it was last played. For example, latest 1700
                                    // against the default 0 marks it new. A podcast missing from
                                    // the dates map gets 0, and 0 > 0 is false, so it is never
                                    // new.
                                    if (latest > lastPlayed) {
                                        newIds.add(p.id)
                                    }
                                }
                                val runnable = PodcastListUpdate(activity, podcastList, initialOrdered, newIds.toSet())
                                activity.runOnUiThread(runnable)
                            }
                        }
                        var podcasts: List<Podcast>
                        try {
                            // runBlocking keeps this thread waiting until refreshAll returns.
                            podcasts = runBlocking { podcastList(repository) }
                        } catch (e: Exception) {
                            // A failed refresh keeps the cached podcasts shown above and only
                            // clears the loading indicator.
                            activity.runOnUiThread(MainActivityRunnable(activity, 10))
                            return
                        }
                        val subscribed = ArrayList<Podcast>()
                        for (p in podcasts) {
                            if (subscribedIds.contains(p.id)) {
                                subscribed.add(p)
                            }
                        }
                        var podcastEpisodeDates: Map<String, Long>
                        try {
                            podcastEpisodeDates = runBlocking { repository.getLatestEpisodeTimes(subscribed) }
                        } catch (e: Exception) {
                            // If fetching the episode times fails, the list is still shown. With
                            // an empty map every latest time is 0, so no podcast is marked new and
                            // orderPodcasts gets no dates.
                            podcastEpisodeDates = emptyMap()
                        }
                        val orderedPodcasts = orderPodcasts(activity, subscribed, podcastEpisodeDates)
                        val prefsPlayed = activity.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
                        val newIds = ArrayList<String>()
                        for (p in orderedPodcasts) {
                            val latest = podcastEpisodeDates[p.id] ?: 0L
                            val lastPlayed = prefsPlayed.getLong("last_played_epoch_${p.id}", 0L)
                            if (latest > lastPlayed) {
                                newIds.add(p.id)
                            }
                        }
                        val runnable = PodcastListUpdate(activity, podcastList, orderedPodcasts, newIds.toSet())
                        activity.runOnUiThread(runnable)
                    }
                } catch (e: Exception) {
                    // Any other failure in this branch, such as a repository or preferences read,
                    // only clears the loading state.
                    val runnable = MainActivityRunnable(activity, 10)
                    activity.runOnUiThread(runnable)
                }
            }
            7 -> {
                Toast.makeText(activity, "Export started...", Toast.LENGTH_SHORT).show()
            }
            8 -> {
                activity.updateStationsList()
            }
            9 -> {
                // Code 9 switches to the empty-subscriptions view: it clears the adapter, hides
                // the list and the spinner, and shows the message.
                val podcastList = activity.findViewById<RecyclerView>(R.id.podcast_list)
                val emptySubscriptions = activity.findViewById<TextView>(R.id.empty_subscriptions)
                val podcastsLoading = activity.findViewById<View>(R.id.podcasts_loading)

                activity.setLoading(false)
                podcastList.adapter = null
                podcastList.visibility = View.GONE
                emptySubscriptions.visibility = View.VISIBLE
                podcastsLoading.visibility = View.GONE
            }
            10 -> {
                activity.setLoading(false)
            }
            11 -> {
                // Code 11 fills the download-settings controls from download_prefs. Safe calls
                // skip any control that is absent from the current layout.
                try {
                    val cbAuto = activity.findViewById<CheckBox>(R.id.checkbox_auto_download)
                    cbAuto?.isChecked = activity.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getBoolean("auto_download_enabled", false)
                    val spinner = activity.findViewById<MaterialAutoCompleteTextView>(R.id.spinner_auto_download_limit)
                    val opts = arrayOf("Latest episode", "Latest 2 episodes", "Latest 3 episodes", "Latest 5 episodes", "Latest 10 episodes")
                    val values = intArrayOf(1, 2, 3, 5, 10)
                    // opts and values are parallel arrays and must stay the same length and order.
                    // For example, a stored limit of 3 gives index 2, "Latest 3 episodes". A
                    // stored 4 is not in values, so indexOf gives -1 and the display falls back to
                    // index 0.
                    val idx = values.indexOf(activity.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getInt("auto_download_limit", 1))
                    val displayIdx = if (idx >= 0) idx else 0
                    spinner?.setText(opts[displayIdx], false)
                    val cbWifi = activity.findViewById<CheckBox>(R.id.checkbox_download_wifi_only)
                    // Wi-Fi-only defaults to true, unlike the other two checkboxes.
                    cbWifi?.isChecked = activity.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getBoolean("download_on_wifi_only", true)
                    val cbDeleteOnPlayed = activity.findViewById<CheckBox>(R.id.checkbox_delete_on_played)
                    cbDeleteOnPlayed?.isChecked = activity.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getBoolean("delete_on_played", false)
                } catch (e: Exception) {}
            }
            12 -> {
                // Code 12 drops the layer type and re-enables nested scrolling and visibility on
                // the stations views. It then hands the saved item animator back to the list and
                // clears the saved reference.
                activity.stationsContent.setLayerType(View.LAYER_TYPE_NONE, null)
                activity.stationsList.setNestedScrollingEnabled(true)
                activity.stationsList.visibility = View.VISIBLE
                try {
                    // If savedItemAnimator is null, this sets no animator on the list.
                    activity.stationsList.setItemAnimator(activity.savedItemAnimator)
                    activity.savedItemAnimator = null
                } catch (e: Exception) {
                }
            }
            13 -> {
                // Each refresh has its own try, so a failure in one still lets the later ones run.
                try {
                    activity.refreshStations()
                } catch (e: Exception) {
                }
                try {
                    activity.refreshMenu()
                } catch (e: Exception) {
                }
                try {
                    val left = activity.findViewById<RecyclerView?>(R.id.podcast_list)
                    left?.adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }
            14 -> {
                activity.refreshMenu()
            }
            15 -> {
                // Code 15 refreshes the entries list only when its adapter is an EntryAdapter.
                // Otherwise it does nothing.
                var right: RecyclerView? = null
                try {
                    right = activity.findViewById<RecyclerView?>(R.id.entries_list)
                } catch (e: Exception) {
                }
                (right?.adapter as? EntryAdapter)?.refresh()
            }
            16 -> {
                activity.refreshStations()
            }
            17 -> {
                // Code 17 opens stations only when the "list" tab is current and tabIndex is 3.
                if (activity.currentTab == "list" && activity.tabIndex == 3) {
                    MainActivity.openStations(activity)
                }
            }
            else -> {
                val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // From API 23 the check reads the transports of the active network's capabilities.
                // Older versions compare the legacy NetworkInfo type instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = cm.activeNetwork
                    val caps = if (network != null) cm.getNetworkCapabilities(network) else null
                    onVpn = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                } else {
                    val activeNetwork = cm.activeNetworkInfo
                    onVpn = activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_VPN
                }
                // This only ever sets isOnline to false, and only when not on a VPN.
                // onConnectivityChanged is called in every case.
                if (!onVpn) {
                    activity.isOnline = false
                }
                activity.onConnectivityChanged()
            }
        }
    }
}
