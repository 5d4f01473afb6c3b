/*
 * Answers a media browser's request for the children of one node in a tree keyed by id strings.
 * The tree covers root, favourites, all stations, a podcasts menu, subscribed podcasts, tags,
 * playlists, history, downloads and single podcasts. run() checks parentId against each known id
 * or prefix in turn, builds a MediaItem list from shared preferences, the podcast repository and
 * the service's helpers, sends it through the held Result and returns at once. Child items carry
 * ids such as "favorites", "podcasts_tag_<tag>", "playlist_<id>" and "podcast_<id>", which are the
 * strings later branches match, so a client walks the tree by passing a child's id back in as
 * parentId. Repository reads and station lookups run on Dispatchers.IO inside one coroutineScope.
 */
package app.podcast

import android.content.Context
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import com.ralbelix.bbcradioplayer.R
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Holds one request: the node to list, the service used as Context and helper source, and the
 * Result that must be answered exactly once.
 */
internal class AutoChildrenLoader(
    private val parentId: String,
    private val radioService: RadioService,
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaItem>>,
) {
    /**
     * Every branch ends with a single sendResult followed by return@coroutineScope, so no path
     * answers twice. The two station branches catch nothing, so a failing lookup cancels its
     * sibling jobs and the exception leaves run() with nothing sent.
     */
    suspend fun run() = coroutineScope {
            // Favorites and all stations are resolved concurrently, one job per station
            val tryFavorites = (parentId == "favorites")
            if (tryFavorites) {
                val stations = getFavorites(radioService)
                // awaitAll returns results in the order of the deferred list, so items keep the
                // order getFavorites gives even though the lookups finish in any order. An empty
                // favourites list yields an empty result.
                val deferred = stations.map { s -> async(Dispatchers.IO) { StationLookupJob.lookup(radioService, s) } }
                val items = deferred.awaitAll().toMutableList()
                result.sendResult(items)
                return@coroutineScope
            }

            val tryAllStations = (parentId == "all_stations")
            if (tryAllStations) {
                val stations = StationCatalog.all()
                // This is the same fan-out as favourites, with one IO job per entry of
                // StationCatalog.all(), and awaitAll keeps the catalogue order.
                val deferred = stations.map { s -> async(Dispatchers.IO) { StationLookupTask.lookup(radioService, s) } }
                val items = deferred.awaitAll().toMutableList()
                result.sendResult(items)
                return@coroutineScope
            }

            // Stations/root
            if (parentId == "root") {
                // All three entries are browsable, and their ids "favorites", "all_stations" and
                // "podcasts" are the ones the branches of this method match.
                val list = mutableListOf<MediaItem>()
                val favIcon = RadioService.bitmapFor(radioService, R.drawable.ic_favorite_border_selector)
                val favDesc = MediaDescriptionCompat("favorites", "Favourites", null, null, favIcon, null, null, null)
                list.add(MediaItem(favDesc, MediaItem.FLAG_BROWSABLE))
                val allIcon = RadioService.bitmapFor(radioService, R.drawable.ic_radio)
                val allDesc = MediaDescriptionCompat("all_stations", "All Stations", null, null, allIcon, null, null, null)
                list.add(MediaItem(allDesc, MediaItem.FLAG_BROWSABLE))
                val podIcon = RadioService.bitmapFor(radioService, R.drawable.ic_menu_podcasts)
                val podDesc = MediaDescriptionCompat("podcasts", "Podcasts", null, null, podIcon, null, null, null)
                list.add(MediaItem(podDesc, MediaItem.FLAG_BROWSABLE))
                result.sendResult(list)
                return@coroutineScope
            }

            // Podcast browsing hierarchy
            if (parentId == "podcasts") {
                // There are five browsable sub-menus plus one playable entry. "podcasts_random"
                // has no branch here because a playable item is not browsed. Its title comes from
                // a string resource, while the others are fixed English text.
                val list = mutableListOf<MediaItem>()
                val subDesc = MediaDescriptionCompat("podcasts_subscribed", "Subscribed Podcasts", null, null, null, null, null, null)
                list.add(MediaItem(subDesc, MediaItem.FLAG_BROWSABLE))
                val tagDesc = MediaDescriptionCompat("podcasts_subscribed_tags", "Browse by Tag", null, null, null, null, null, null)
                list.add(MediaItem(tagDesc, MediaItem.FLAG_BROWSABLE))
                val playlistsDesc = MediaDescriptionCompat("podcasts_playlists", "Playlists", null, null, null, null, null, null)
                list.add(MediaItem(playlistsDesc, MediaItem.FLAG_BROWSABLE))
                val historyDesc = MediaDescriptionCompat("podcasts_history", "History", null, null, null, null, null, null)
                list.add(MediaItem(historyDesc, MediaItem.FLAG_BROWSABLE))
                val downloadsDesc = MediaDescriptionCompat("podcasts_downloaded", "Downloaded Episodes", null, null, null, null, null, null)
                list.add(MediaItem(downloadsDesc, MediaItem.FLAG_BROWSABLE))
                val randomTitle = radioService.getString(R.string.play_random_unplayed)
                val randomDesc = MediaDescriptionCompat("podcasts_random", randomTitle, null, null, null, null, null, null)
                list.add(MediaItem(randomDesc, MediaItem.FLAG_PLAYABLE))
                result.sendResult(list)
                return@coroutineScope
            }

            // Only the podcast branches below read this preferences file. It is fetched once here,
            // after the four branches that do not need it have already returned.
            val prefs = radioService.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)

            // Subscribed podcasts page
            if (parentId == "podcasts_subscribed") {
                // getStringSet is a platform call, so the elvis turns a null into an empty set.
                // With no subscriptions the page is empty and the repository is never touched.
                val ids = prefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()
                if (ids.isEmpty()) {
                    result.sendResult(mutableListOf())
                    return@coroutineScope
                }
                try {
                    val repo = PodcastRepository(radioService)
                    val all = withContext(Dispatchers.IO) { repo.getPodcasts() }
                    val subscribed = all.filter { ids.contains(it.id) }
                    // Ids are stored but none matches a podcast the repository returned, so the
                    // offline list built from the stored ids is sent instead.
                    if (subscribed.isEmpty()) {
                        result.sendResult(RadioService.offlineSubscribed(radioService, ids))
                        return@coroutineScope
                    }
                    // Fetch each podcast's latest episode time off-thread in one call
                    val latestEpochs = withContext(Dispatchers.IO) {
                        repo.getLatestEpisodeTimes(subscribed)
                    }
                    val sorted = sortPodcasts(radioService, subscribed, latestEpochs)
                    // A podcast is marked "New" when its latest episode time is above its stored
                    // last-played time, and both default to 0. For example, latest 1700000000 with
                    // no stored value gives "New", while a podcast missing from latestEpochs (0)
                    // never does. The media id "podcast_<id>" routes a tap to the last branch of
                    // this method.
                    val items = sorted.map { p ->
                        val latest = latestEpochs[p.id] ?: 0L
                        val lastPlayed = radioService.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
                            .getLong("last_played_epoch_" + p.id, 0L)
                        val subtitle = if (latest > lastPlayed) {
                            "New"
                        } else ""
                        val desc = MediaDescriptionCompat(
                            "podcast_" + p.id,
                            p.title,
                            subtitle,
                            null,
                            null,
                            Uri.parse(p.imageUrl),
                            null,
                            null,
                        )
                        MediaItem(desc, MediaItem.FLAG_BROWSABLE)
                    }
                    result.sendResult(items.toMutableList())
                } catch (e: Exception) {
                    // Any failure from the repository or the mapping lands here. The offline list
                    // is tried next, and if that throws too, an empty list is sent so the request
                    // is still answered.
                    Log.e("RadioService", "Error loading podcasts for Android Auto", e)
                    // Fall back to the offline list of subscribed podcasts
                    try {
                        result.sendResult(RadioService.offlineSubscribed(radioService, ids))
                    } catch (ex: Exception) {
                        Log.e("RadioService", "Error loading offline fallback for subscribed podcasts", ex)
                        result.sendResult(mutableListOf())
                    }
                }
                return@coroutineScope
            }

            // Podcast tag browsing — list all tags from subscribed podcasts
            if (parentId == "podcasts_subscribed_tags") {
                val ids = prefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()
                if (ids.isEmpty()) {
                    result.sendResult(mutableListOf())
                    return@coroutineScope
                }
                try {
                    val repo = PodcastRepository(radioService)
                    val all = withContext(Dispatchers.IO) { repo.getPodcasts() }
                    val subscribed = all.filter { ids.contains(it.id) }
                    val allTags = tags(radioService, subscribed)
                    // tagMap filters once per tag, and the result is reused for that tag's
                    // subtitle instead of filtering again inside the map below.
                    val tagMap = allTags.associateWith { filterByTag(radioService, it, subscribed) }
                    val items = allTags.map { tag ->
                        val podcastsWithTag = tagMap[tag] ?: emptyList()
                        // The subtitle previews at most the first three titles, e.g. "A, B, C" for
                        // a tag on five podcasts, and is empty when no podcast matches. The id
                        // "podcasts_tag_<tag>" is parsed by the next branch.
                        val subtitle = podcastsWithTag.take(3).joinToString(", ") { it.title }
                        val desc = MediaDescriptionCompat(
                            "podcasts_tag_$tag",
                            tag,
                            subtitle,
                            null,
                            null,
                            null,
                            null,
                            null,
                        )
                        MediaItem(desc, MediaItem.FLAG_BROWSABLE)
                    }
                    result.sendResult(items.toMutableList())
                } catch (e: Exception) {
                    Log.e("RadioService", "Error loading podcast tags for Android Auto", e)
                    result.sendResult(mutableListOf())
                }
                return@coroutineScope
            }

            // Podcast tag sub-level — show podcasts matching the selected tag
            if (parentId.startsWith("podcasts_tag_")) {
                // The tag is everything after the prefix, e.g. "podcasts_tag_News" gives "News". A
                // bare "podcasts_tag_" gives an empty tag, which is answered with an empty list
                // just below.
                val tag = parentId.substring("podcasts_tag_".length)
                val ids = prefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()
                if (ids.isEmpty() || tag.isEmpty()) {
                    result.sendResult(mutableListOf())
                    return@coroutineScope
                }
                try {
                    val repo = PodcastRepository(radioService)
                    val all = withContext(Dispatchers.IO) { repo.getPodcasts() }
                    val subscribed = all.filter { ids.contains(it.id) }
                    // Filtering comes before the latest-time lookup, so only the tag's podcasts
                    // are queried. The rest mirrors the subscribed page, including the "New" rule
                    // and the "podcast_<id>" ids.
                    val filtered = filterByTag(radioService, tag, subscribed)
                    val latestEpochs = withContext(Dispatchers.IO) {
                        repo.getLatestEpisodeTimes(filtered)
                    }
                    val sorted = sortPodcasts(radioService, filtered, latestEpochs)
                    val items = sorted.map { p ->
                        val latest = latestEpochs[p.id] ?: 0L
                        val lastPlayed = radioService.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
                            .getLong("last_played_epoch_" + p.id, 0L)
                        val subtitle = if (latest > lastPlayed) {
                            "New"
                        } else ""
                        val desc = MediaDescriptionCompat(
                            "podcast_" + p.id,
                            p.title,
                            subtitle,
                            null,
                            null,
                            Uri.parse(p.imageUrl),
                            null,
                            null,
                        )
                        MediaItem(desc, MediaItem.FLAG_BROWSABLE)
                    }
                    result.sendResult(items.toMutableList())
                } catch (e: Exception) {
                    // Unlike the subscribed page, this branch has no offline fallback, but the
                    // empty list still answers the request.
                    Log.e("RadioService", "Error loading podcasts for tag '" + tag + "' in Android Auto", e)
                    result.sendResult(mutableListOf())
                }
                return@coroutineScope
            }

            // Shows list of downloaded episodes
            if (parentId == "podcasts_downloaded") {
                try {
                    // Each download becomes a playable "podcast_episode_<id>" item whose title is
                    // its publish date. When the podcast title is blank, downloadDescription
                    // receives an empty string in its place.
                    val downloaded = getDownloadedItems(radioService)
                    val items = downloaded.map { item ->
                        val desc = MediaDescriptionCompat(
                            "podcast_episode_" + item.id,
                            item.pubDate,
                            RadioService.downloadDescription(radioService, item.description, if (item.podcastTitle.isNotBlank()) {
                                item.podcastTitle
                            } else ""),
                            null,
                            null,
                            Uri.parse(item.audioUrl),
                            null,
                            null,
                        )
                        MediaItem(desc, MediaItem.FLAG_PLAYABLE)
                    }
                    result.sendResult(items.toMutableList())
                } catch (e: Exception) {
                    Log.e("RadioService", "Error loading downloaded episodes for Android Auto", e)
                    result.sendResult(mutableListOf())
                }
                return@coroutineScope
            }

            // Play history
            if (parentId == "podcasts_history") {
                try {
                    // Items keep the order loadHistory returns. downloadedIds is built once before
                    // the loop, so each entry's membership test is a set lookup and not a fresh
                    // load of downloads.
                    val entries = IndexedPodcastStore.loadHistory(radioService)
                    val downloadedIds = getDownloadedItems(radioService)
                        .map { it.id }
                        .toSet()
                    val items = mutableListOf<MediaItem>()
                    for (entry in entries) {
                        val isDownloaded = isDownloaded(radioService, entry.id)
                        val position = getPosition(radioService, entry.id)
                        // An episode counts as partial when it is not downloaded and has a saved
                        // position above zero. A position of 0, or any downloaded episode, is
                        // never partial. historyDescription turns these flags and the titles into
                        // the subtitle.
                        val isPartial = !isDownloaded && position > 0L
                        val isNew = downloadedIds.contains(entry.id)
                        val desc = MediaDescriptionCompat(
                            "podcast_episode_" + entry.id,
                            entry.pubDate,
                            RadioService.historyDescription(
                                radioService,
                                entry.title,
                                isDownloaded,
                                isPartial,
                                isNew,
                                entry.podcastTitle,
                            ),
                            null,
                            null,
                            Uri.parse(entry.imageUrl),
                            null,
                            null,
                        )
                        items.add(MediaItem(desc, MediaItem.FLAG_PLAYABLE))
                    }
                    result.sendResult(items)
                } catch (e: Exception) {
                    Log.e("RadioService", "Error loading history for Android Auto", e)
                    result.sendResult(mutableListOf())
                }
                return@coroutineScope
            }

            // Playlists list
            if (parentId == "podcasts_playlists") {
                try {
                    // The subtitle agrees in number: episodeCount 1 gives "1 episode", 0 gives "0
                    // episodes" and 12 gives "12 episodes". The ids "playlist_<id>" are handled by
                    // the next branch.
                    val playlists = getPlaylists(radioService)
                    val items = playlists.map { pl ->
                        val desc = MediaDescriptionCompat(
                            "playlist_" + pl.id,
                            pl.name,
                            if (pl.episodeCount == 1) "1 episode" else pl.episodeCount.toString() + " episodes",
                            null,
                            null,
                            null,
                            null,
                            null,
                        )
                        MediaItem(desc, MediaItem.FLAG_BROWSABLE)
                    }
                    result.sendResult(items.toMutableList())
                } catch (e: Exception) {
                    Log.e("RadioService", "Error loading playlists for Android Auto", e)
                    result.sendResult(mutableListOf())
                }
                return@coroutineScope
            }

            // Playlist contents — optionally hide fully played episodes
            if (parentId.startsWith("playlist_")) {
                // For example, "playlist_7" gives playlistId "7". That id is used both to fetch
                // the episodes in the playlist's stored order and inside every child id.
                val playlistId = parentId.substring("playlist_".length)
                try {
                    var episodes = getPlaylistEpisodes(
                        radioService,
                        playlistId,
                        getPlaylistOrder(radioService, playlistId),
                    )
                    // Hiding is off unless "hide_played_android_auto" is set. When it is on,
                    // episodes whose ids appear in "played_ids" are dropped before any items are
                    // built.
                    val hideFullyPlayed = radioService.getSharedPreferences("playback_prefs", Context.MODE_PRIVATE)
                        .getBoolean("hide_played_android_auto", false)
                    if (hideFullyPlayed) {
                        val playedIds = radioService.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
                            .getStringSet("played_ids", emptySet()) ?: emptySet()
                        episodes = episodes.filter { !playedIds.contains(it.id) }
                    }
                    val downloadedIds = getDownloadedItems(radioService)
                        .map { it.id }
                        .toSet()
                    val items = mutableListOf<MediaItem>()
                    for (entry in episodes) {
                        val isDownloaded = isDownloaded(radioService, entry.id)
                        val position = getPosition(radioService, entry.id)
                        val isPartial = !isDownloaded && position > 0L
                        val isNew = downloadedIds.contains(entry.id)
                        // The id "playlistep_<playlistId>|<episodeId>", e.g. "playlistep_7|e42",
                        // carries both the playlist and the episode. History and downloads instead
                        // use "podcast_episode_" ids, which carry only the episode.
                        val desc = MediaDescriptionCompat(
                            "playlistep_" + playlistId + "|" + entry.id,
                            entry.pubDate,
                            RadioService.historyDescription(
                                radioService,
                                entry.title,
                                isDownloaded,
                                isPartial,
                                isNew,
                                entry.podcastTitle,
                            ),
                            null,
                            null,
                            Uri.parse(entry.imageUrl),
                            null,
                            null,
                        )
                        items.add(MediaItem(desc, MediaItem.FLAG_PLAYABLE))
                    }
                    result.sendResult(items)
                } catch (e: Exception) {
                    Log.e("RadioService", "Error loading playlist episodes for Android Auto", e)
                    result.sendResult(mutableListOf())
                }
                return@coroutineScope
            }

            // Shows episodes for a specific podcast (id embedded in parentId as "podcast_<id>", anything after ':' ignored)
            if (parentId.startsWith("podcast_")) {
                // The id is the text after "podcast_" up to the first ':', e.g. "podcast_abc:2"
                // gives "abc". With no ':' the whole remainder is kept. The list from episodesFor
                // is sent unchanged.
                val podcastId = parentId.substring("podcast_".length).substringBefore(':')
                val episodeItems = RadioService.episodesFor(radioService, podcastId)
                result.sendResult(episodeItems)
                return@coroutineScope
            }

            // A parentId that matches no branch is logged at debug level and answered with null
            // rather than an empty list. The media browser framework reports a null result to the
            // client as an error for that node.
            Log.d("RadioService", "Unknown parentId: $parentId")
            result.sendResult(null)
        }
}
