package com.ralbelix.bbcradioplayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media3.exoplayer.ExoPlayer
import app.podcast.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.Executors

/**
 * The playback service: a media browser service (the Android Auto browse tree) with a media
 * session and a Media3 player. Stations play from their stream candidates (one per quality, the
 * chosen one first); podcast episodes play from their audio URL or downloaded file, saving their
 * position as they go.
 */
class RadioService : MediaBrowserServiceCompat() {
    @JvmField var player: o0.A_2? = null
    @JvmField val audioManager = lazy<Any?>(androidx.lifecycle.O_2(3, this))
    @JvmField var isStopped = true
    @JvmField var currentStationId = ""
    @JvmField var currentMediaId = ""
    @JvmField var nowPlaying = CurrentShow("", null, null, null, null, null, null, null, null, null, null, null)
    @JvmField var stationLogoUrl = ""
    @JvmField var stationTitle = ""
    @JvmField var stationSubtitle = ""
    @JvmField var artworkBitmap: Bitmap? = null
    @JvmField var artworkUri: String? = null
    lateinit var mediaSession: MediaSessionCompat
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val mainHandler = handler
    @JvmField val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    @JvmField val episodeCache = HashMap<String, List<Episode>>()
    @JvmField val podcastEpisodeCache = episodeCache
    @JvmField var streamCandidates: List<String> = emptyList()
    @JvmField var streamCandidateIndex = 0
    @JvmField var currentSongData: String? = null
    @JvmField var currentSongArtwork: String? = null
    @JvmField var retryRunnable: app.podcast.RadioServiceTimer? = null
    @JvmField var positionRunnable: app.podcast.RadioServiceTimer? = null
    @JvmField var replayRunnable: RadioServiceTask? = null
    @JvmField var showInfoRefreshRunnable: RadioServiceTask? = null
    @JvmField var showInfoRefreshIntervalMs = 60000L
    @JvmField var pendingShowInfo: CurrentShow? = null
    @JvmField var pendingShowInfoRunnable: ShowInfoTask? = null
    @JvmField var currentShow = CurrentShow("", null, null, null, null, null, null, null, null, null, null, null)
    @JvmField var currentShowName = ""
    @JvmField var showTitle = ""
    @JvmField var episodeTitle = ""
    @JvmField var cachedArtwork: Bitmap? = null
    @JvmField var stoppedByUser = false
    @JvmField var playbackStoppedByUser = false
    @JvmField var playbackStopped = false
    @JvmField var pollEnabled = false
    @JvmField var pollScheduled = false
    @JvmField var pollRunnable: D0.BackupRestoreTask? = null
    @JvmField var refreshEnabled = false
    @JvmField var refreshScheduled = false
    @JvmField var refreshRunnable: app.podcast.SmallTaskRunnable? = null
    @JvmField var podcastEnded = false
    @JvmField var episodeJustEnded = false
    @JvmField var autoplayPending = false
    @JvmField var autoplayTransition = false
    @JvmField var isAutoplayInProgress = false
    @JvmField var isResolvingEpisode = false
    @JvmField var resetProgressPending = false
    /** A stopped service posts no artwork notification: a rebuild queued while playing must not bring it back. */
    val suppressArtworkUpdates get() = isStopped
    @JvmField var lastTrackedAnalyticsEpisodeId: String? = null
    @JvmField var currentPodcast: Podcast? = null
    @JvmField var currentPodcastId: String? = null
    @JvmField var currentPlaylistId: String? = null
    @JvmField var queueId: String? = null
    @JvmField var currentEpisode: Episode? = null
    @JvmField var podcastImageUrl: String? = null
    private val executor = Executors.newCachedThreadPool()
    /** The notification's artwork rebuilds, one after another in the order queued, so the last state wins. */
    private val notificationExecutor = Executors.newSingleThreadExecutor()
    private val receivers = ArrayList<PodcastRefreshReceiver>()
    private var reportedState = -1
    private var deviceCallback: BluetoothDisconnectCallback? = null

    /** What the notification and metadata show: the artwork URL, title, and the song playing. */
    private fun nowPlayingOf(imageUrl: String? = null, title: String? = null, artist: String? = null, track: String? = null) =
        CurrentShow(title ?: "", null, artist, track, null, imageUrl, null, null, null, null, null, null)

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, "RadioService")
        mediaSession.setCallback(MediaSessionCallback(this))
        mediaSession.isActive = true
        sessionToken = mediaSession.sessionToken
        showInfoRefreshRunnable = RadioServiceTask(this, 2)
        positionRunnable = app.podcast.RadioServiceTimer(this, 1)
        initializePlayer()
        updatePlaybackState(PlaybackStateCompat.STATE_NONE)
        receivers.add(PodcastRefreshReceiver(this, 0).also { register(it, "com.example.bbcradioplayer.ACTION_SUBSCRIPTION_CHANGED") })
        receivers.add(PodcastRefreshReceiver(this, 1).also { register(it, "com.example.bbcradioplayer.action.PLAYLISTS_CHANGED") })
        deviceCallback = BluetoothDisconnectCallback(0, this).also { (audioManager.value as AudioManager).registerAudioDeviceCallback(it, handler) }
    }

    private fun register(receiver: PodcastRefreshReceiver, action: String) =
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, IntentFilter(action), RECEIVER_NOT_EXPORTED) else registerReceiver(receiver, IntentFilter(action))

    override fun onDestroy() {
        saveEpisodePosition()
        receivers.forEach { unregisterReceiver(it) }
        deviceCallback?.let { (audioManager.value as AudioManager).unregisterAudioDeviceCallback(it) }
        handler.removeCallbacksAndMessages(null)
        player?.B()
        player = null
        mediaSession.release()
        serviceScope.cancel()
        executor.shutdown()
        notificationExecutor.shutdown()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action ?: return START_NOT_STICKY
        // Senders use several prefixes for the same action (com.example., com.sampledev., the app's).
        val name = action.substringAfterLast('.')
        fun extra(key: String) = listOf("com.example.bbcradioplayer.", "com.ralbelix.bbcradioplayer.", "com.sampledev.bbcradioplayer.", "com.sampleuser.bbcradioplayer.")
            .map { it + key }.firstOrNull { intent.hasExtra(it) }
        when (name) {
            "ACTION_PLAY" -> play("intent")
            "ACTION_PAUSE" -> pause("intent")
            "ACTION_STOP" -> stopPlayback()
            "ACTION_SKIP_TO_PREVIOUS" -> if (currentMediaId.startsWith("podcast_")) seekBy(-10000L) else skipStation(-1)
            "ACTION_SKIP_TO_NEXT" -> if (currentMediaId.startsWith("podcast_")) seekBy(30000L) else skipStation(1)
            "ACTION_SEEK_DELTA" -> seekBy(extra("EXTRA_SEEK_DELTA")?.let { intent.getLongExtra(it, 0L) } ?: 0L)
            "ACTION_PLAY_STATION" -> extra("EXTRA_STATION_ID")?.let { intent.getStringExtra(it) }?.let {
                playStation(it)
                // An alarm's start carries its volume settings.
                extra("EXTRA_ALARM_VOLUME_RAMP")?.let { key ->
                    applyAlarmVolume(intent.getBooleanExtra(key, true), extra("EXTRA_ALARM_MANUAL_VOLUME")?.let { k -> intent.getIntExtra(k, 5) } ?: 5)
                }
            }
            "ACTION_TOGGLE_FAVORITE" -> if (currentMediaId.isNotEmpty()) toggleFavorite(currentMediaId)
            "ACTION_REFRESH_PODCAST_ARTWORK" -> currentEpisode?.let {
                nowPlaying = nowPlayingOf(episodeArtwork(it), it.title)
                artworkBitmap = null
                updateMediaMetadata(null, nowPlaying.imageUrl)
                updateNotification()
            }
            "ACTION_PLAY_PODCAST_EPISODE" -> {
                val episode = extra("EXTRA_EPISODE")?.let { intent.getParcelableExtra<Episode>(it) } ?: return START_NOT_STICKY
                playPodcastEpisode(episode, intent)
            }
        }
        return START_NOT_STICKY
    }

    /** Android Auto connecting renews a playing stream, else plays its default station or resumes what played last (its settings). */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        if (clientPackageName == "com.google.android.projection.gearhead") {
            val prefs = getSharedPreferences("playback_prefs", 0)
            val defaultStation = prefs.getString("default_android_auto_station_id", null)
            when {
                player?.u() == true -> handler.post(RadioServiceTask(this, 1))
                defaultStation != null -> handler.post(ShowInfoTask(this, defaultStation, 0))
                prefs.getBoolean("auto_resume_android_auto", false) -> prefs.getString("last_media_id", null)?.let { handler.post(ShowInfoTask(this, it, 1)) }
            }
        }
        return BrowserRoot("root", null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        result.detach()
        serviceScope.launch(Dispatchers.IO) { AutoChildrenLoader(parentId, this@RadioService, result).run() }
    }

    /** An alarm's volume: rising from silence over 30 s, or the chosen level (of 10) at once. */
    private fun applyAlarmVolume(ramp: Boolean, level: Int) {
        val exo = player?.player ?: return
        if (!ramp) {
            val am = audioManager.value as AudioManager
            am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * level.coerceIn(0, 10) / 10, 0)
            return
        }
        exo.volume = 0f
        for (step in 1..30) handler.postDelayed({ if (player?.player === exo) exo.volume = step / 30f }, step * 1000L)
    }

    /** The episode's artwork, or its podcast's when the podcast_artwork_source setting says so (or the episode has none). */
    private fun episodeArtwork(episode: Episode): String? {
        val podcastFirst = getSharedPreferences("playback_prefs", 0).getString("podcast_artwork_source", "episode") == "podcast"
        return (if (podcastFirst) podcastImageUrl else episode.imageUrl.ifEmpty { null }) ?: podcastImageUrl ?: episode.imageUrl
    }

    fun initializePlayer() {
        if (player != null) return
        val exo = ExoPlayer.Builder(this).build()
        exo.setAudioAttributes(
            androidx.media3.common.AudioAttributes.Builder().setUsage(androidx.media3.common.C.USAGE_MEDIA)
                .setContentType(androidx.media3.common.C.AUDIO_CONTENT_TYPE_MUSIC).build(), true
        )
        val wrapped = o0.A_2(exo)
        exo.addListener(PlaybackListener(this, wrapped))
        player = wrapped
    }

    /** Plays [url] on a fresh player, reporting buffering until it starts. */
    private fun openStream(url: String, startMs: Long = 0L) {
        retryRunnable?.let { handler.removeCallbacks(it) }
        retryRunnable = null
        player?.B()
        player = null
        initializePlayer()
        setPlaybackState(PlaybackStateCompat.STATE_BUFFERING)
        player?.let {
            it.D(true)
            it.h(androidx.media3.common.MediaItem.fromUri(if (url.startsWith("http")) serverUrl(url) else url))
            if (startMs > 0L) it.player.seekTo(startMs)
            it.A()
        }
        if (!currentMediaId.startsWith("podcast_")) retryRunnable = app.podcast.RadioServiceTimer(this, 0).also { handler.postDelayed(it, 15000L) }
    }

    fun playStation(stationId: String) {
        val station = StationCatalog.findStation(stationId)
        if (station == null) {
            Log.w("RadioService", "Station not found: $stationId")
            return
        }
        val quality = if (getSharedPreferences("theme_prefs", 0).getBoolean("auto_detect_quality", true)) detectQuality(this) else getSavedQuality(this)
        val candidates = station.getStreamUrls(quality)
        if (candidates.isEmpty()) return
        saveEpisodePosition()
        handler.removeCallbacks(positionRunnable!!)
        stoppedByUser = false
        playbackStoppedByUser = false
        playbackStopped = false
        isStopped = false
        currentStationId = station.id
        currentMediaId = station.id
        currentEpisode = null
        currentPodcast = null
        matchedNames = null
        currentPodcastId = null
        currentSongData = null
        currentSongArtwork = null
        stationTitle = station.name
        stationSubtitle = ""
        showTitle = ""
        currentShowName = ""
        episodeTitle = ""
        currentShow = CurrentShow("", null, null, null, null, null, null, null, null, null, null, null)
        nowPlaying = nowPlayingOf(title = station.name)
        PlaybackState.currentItem = station
        PlaybackState.currentStation = station
        PlaybackState.setCurrentEpisode(null)
        PlaybackState.setShowInfo(currentShow)
        getSharedPreferences("playback_prefs", 0).edit().putString("last_media_id", "station_" + station.id).putString("last_station_id", station.id).apply()
        streamCandidates = candidates
        streamCandidateIndex = 0
        openStream(candidates[0])
        updateMediaMetadata(null, null)
        fetchShowInfo(station.id)
        scheduleShowInfoRefresh()
        updateNotification()
        serviceScope.launch { AnalyticsSubmitter(this@RadioService, station).submit() }
    }

    /** Replays an episode known only by id (after an error, or from a saved media id). */
    fun playPodcastEpisode(episodeId: String) {
        serviceScope.launch { EpisodePlaybackResolver(this@RadioService, episodeId, currentPlaylistId).resolve() }
    }

    fun playEpisode(episode: Episode, originatingIntent: Intent?) = playPodcastEpisode(episode, originatingIntent)

    fun B(episode: Episode, originatingIntent: Intent?) = playPodcastEpisode(episode, originatingIntent)

    /** Plays an episode from its downloaded file when there is one, resuming at its saved position. */
    fun playPodcastEpisode(episode: Episode, originatingIntent: Intent?) {
        saveEpisodePosition()
        isResolvingEpisode = false
        fun extra(key: String) = originatingIntent?.let { i ->
            listOf("com.example.bbcradioplayer.", "com.sampleuser.bbcradioplayer.").map { i.getStringExtra(it + key) }.firstOrNull { it != null }
        }
        val podcastTitle = extra("EXTRA_PODCAST_TITLE") ?: ""
        val podcastImage = extra("EXTRA_PODCAST_IMAGE")
        currentPlaylistId = extra("EXTRA_PLAYLIST_ID")
        queueId = currentPlaylistId
        val local = resolvePlayableEpisode(this, episode)
        val url = local?.localFilePath?.let { Uri.fromFile(File(it)).toString() } ?: episode.audioUrl
        val start = originatingIntent?.getLongExtra("com.example.bbcradioplayer.EXTRA_START_POSITION", -1L)?.takeIf { it >= 0L }
            ?: getPlaybackProgress(this, episode.id)
        stoppedByUser = false
        playbackStoppedByUser = false
        playbackStopped = false
        isStopped = false
        podcastEnded = false
        episodeJustEnded = false
        currentEpisode = episode
        currentStationId = "podcast_" + episode.podcastId
        currentMediaId = "podcast_episode_" + episode.id
        currentPodcastId = episode.podcastId
        // The podcast to subscribe to: the one set by a search for this episode's podcast, not a station's.
        if (currentPodcast?.id != episode.podcastId) currentPodcast = null
        currentSongData = null
        stationTitle = episode.title
        stationSubtitle = podcastTitle
        stationLogoUrl = podcastImage ?: episode.imageUrl
        showTitle = episode.title
        episodeTitle = episode.title
        currentShowName = podcastTitle
        currentShow = CurrentShow(podcastTitle.ifEmpty { episode.title }, episode.title, null, null, episode.description, episode.imageUrl, null, null, null, null, null, null)
        podcastImageUrl = podcastImage?.ifEmpty { null }
        resolvedImageUrl = episode.imageUrl.ifEmpty { null }
        nowPlaying = nowPlayingOf(imageUrl = episodeArtwork(episode), title = episode.title)
        PlaybackState.currentItem = app.podcast.MediaItem("podcast_" + episode.podcastId, podcastTitle.ifEmpty { episode.title })
        PlaybackState.currentStation = null
        PlaybackState.currentPodcastId = episode.podcastId
        PlaybackState.currentMediaUrl = url
        PlaybackState.artworkUrl = nowPlaying.imageUrl
        PlaybackState.setCurrentEpisode(episode.id)
        PlaybackState.setShowInfo(currentShow)
        PlaybackState.metadata = NowPlayingInfo(podcastTitle, episode.title, episode.description, nowPlaying.imageUrl, episode.durationMins * 60000L)
        getSharedPreferences("playback_prefs", 0).edit().putString("last_media_id", "podcast_episode_" + episode.id)
            .putString("last_playlist_id", currentPlaylistId).apply()
        IndexedPodcastStore.addToHistory(this, HistoryEntry(episode.id, episode.title, episode.description, episode.imageUrl, episode.audioUrl, episode.pubDate, episode.durationMins, episode.podcastId, podcastTitle, System.currentTimeMillis()))
        handler.removeCallbacks(showInfoRefreshRunnable!!)
        streamCandidates = listOf(url)
        streamCandidateIndex = 0
        openStream(url, start)
        serviceScope.launch { analyticsTracker(this@RadioService, episode, "") }
        handler.removeCallbacks(positionRunnable!!)
        handler.postDelayed(positionRunnable!!, 1000L)
        updateMediaMetadata(null, null)
        updateNotification()
        // Played without its podcast's title or image (from Auto, history, a detail screen without its podcast): found in the catalogue.
        if (podcastTitle.isEmpty() || podcastImage.isNullOrEmpty()) serviceScope.launch { resolvePodcastSeriesImage(PlaybackState.nowPlaying, episode) }
    }

    /** Saves the playing episode's position, so a later play resumes there. */
    fun saveEpisodePosition() {
        val episode = currentEpisode ?: return
        val p = player ?: return
        val position = p.player.currentPosition
        if (p.getPlaybackState() == 4) {
            markEpisodePlayedAt(this, episode.id, episode.podcastId, System.currentTimeMillis())
            // Settings' "Delete downloads once played": a played episode no longer passes the download settings.
            if (!matches(this, episode)) deleteDownload(this, episode.id, false)
        } else savePlaybackProgress(this, episode.id, position)
    }

    fun episodeFromDownload(download: DownloadedEpisode): Episode = Episode(
        download.id, download.title, download.description,
        if (download.localFilePath.isNotEmpty()) Uri.fromFile(File(download.localFilePath)).toString() else download.audioUrl,
        download.imageUrl, download.pubDate, download.durationMins, download.podcastId
    )

    fun play(source: String) {
        Log.d("RadioService", "play from $source")
        val p = player
        if (p == null || p.getPlaybackState() == 1 || isStopped) {
            when {
                currentMediaId.startsWith("podcast_") && currentEpisode != null -> playPodcastEpisode(currentEpisode!!, null)
                currentStationId.isNotEmpty() -> playStation(currentStationId)
                else -> getSharedPreferences("playback_prefs", 0).getString("last_media_id", null)?.let { handler.post(ShowInfoTask(this, it, 1)) }
            }
            return
        }
        p.D(true)
        if (currentMediaId.startsWith("podcast_")) handler.post(positionRunnable!!)
        updateNotification()
    }

    fun pause(source: String) {
        Log.d("RadioService", "pause from $source")
        player?.D(false)
        saveEpisodePosition()
        // Live radio keeps its buffer while paused only as the live_radio_pause_buffering setting says; else play starts it live again.
        if (!currentMediaId.startsWith("podcast_") && !getSharedPreferences("playback_prefs", 0).getBoolean("live_radio_pause_buffering", false)) {
            player?.B()
            player = null
        }
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
        PlaybackState.isPlaying = false
        updateNotification()
    }

    fun stopPlayback() {
        saveEpisodePosition()
        stoppedByUser = true
        playbackStoppedByUser = true
        playbackStopped = true
        isStopped = true
        listOf(retryRunnable, positionRunnable, replayRunnable, showInfoRefreshRunnable, pendingShowInfoRunnable).forEach { r -> r?.let { handler.removeCallbacks(it) } }
        player?.B()
        player = null
        PlaybackState.isPlaying = false
        PlaybackState.isBuffering = false
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)
        stopForeground(true)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(1)
        WidgetUpdateHelper.updateAllWidgets(this)
    }

    fun seekBy(deltaMs: Long) {
        val p = player?.player ?: return
        seekTo((p.currentPosition + deltaMs).coerceAtLeast(0L))
    }

    fun seekTo(positionMs: Long) {
        val p = player?.player ?: return
        p.seekTo(if (p.duration > 0L) positionMs.coerceAtMost(p.duration) else positionMs)
        saveEpisodePosition()
        updatePlaybackState(if (p.playWhenReady) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED)
    }

    /** Moves to the next (1) or previous (-1) station: among the favourites when Settings' scroll mode says so, else the whole list. */
    fun skipStation(direction: Int) {
        val favouritesOnly = getSharedPreferences("scrolling_prefs", 0).getString("scroll_mode", "all_stations") == "favorites"
        val ids = (if (favouritesOnly) getFavorites(this) else StationCatalog.all()).map { it.id }
        if (ids.isEmpty()) return
        val index = ids.indexOf(currentStationId)
        playStation(ids[Math.floorMod((if (index < 0) 0 else index + direction), ids.size)])
    }

    /** Saves or unsaves the playing episode, or adds or removes the playing station from the favourites. */
    fun toggleFavorite(mediaId: String) {
        val episode = currentEpisode
        if (mediaId.startsWith("podcast_") && episode != null) {
            toggleSavedEpisode(this, episode, stationSubtitle)
        } else {
            toggleFavoriteStation(this, mediaId)
            notifyChildrenChanged("favorites")
        }
        updatePlaybackState(mediaSession.controller.playbackState?.state ?: PlaybackStateCompat.STATE_NONE)
        updateNotification()
    }

    fun setPlaybackState(state: Int) = updatePlaybackState(state)

    /** Reports the session state, with the seek and favourite actions the current item allows. */
    fun updatePlaybackState(state: Int) {
        val p = player?.player
        val podcast = currentMediaId.startsWith("podcast_")
        val builder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP or
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                    PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
                    (if (podcast) PlaybackStateCompat.ACTION_SEEK_TO else 0L)
            )
            .setState(state, if (podcast && p != null) p.currentPosition else PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
        if (podcast) {
            builder.addCustomAction("SEEK_BACK_10", "Back 10s", R.drawable.ic_replay_10)
            builder.addCustomAction("SEEK_FORWARD_30", "Forward 30s", R.drawable.ic_forward_30)
        } else if (currentStationId.isNotEmpty()) {
            val fav = getSharedPreferences("favorites_prefs", 0).getStringSet("favorite_stations", emptySet())?.contains(currentStationId) == true
            builder.addCustomAction("TOGGLE_FAVORITE", if (fav) "Remove from Favorites" else "Add to Favorites", if (fav) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
        }
        // The podcast played (from a search), or the one the station's show matches.
        currentPodcast?.let {
            builder.addCustomAction("SUBSCRIBE_PODCAST", if (PodcastSubscriptions.isSubscribed(this, it.id)) "Unsubscribe" else "Subscribe", R.drawable.ic_episode_saved)
        }
        builder.addCustomAction("STOP", "Stop", R.drawable.ic_stop)
        mediaSession.setPlaybackState(builder.build())
        PlaybackState.listener?.invoke(PlaybackState)
        if (state != reportedState && (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED)) updateNotification()
        reportedState = state
    }

    fun fetchShowInfo(stationId: String) = executor.execute(ShowInfoTask(stationId, this, 5))

    fun scheduleShowInfoRefresh() {
        val task = showInfoRefreshRunnable ?: return
        handler.removeCallbacks(task)
        handler.postDelayed(task, showInfoRefreshIntervalMs)
    }

    /** Shows the current show's (or song's) title under the station's name, and looks for the podcast the show (or station) is. */
    fun applyShowInfo(station: RadioStation?, show: CurrentShow) {
        if (station == null) return
        val names = arrayListOf(show.title, show.subtitle(), station.title).filterTo(ArrayList()) { it.isNotEmpty() }
        if (names != matchedNames) {
            matchedNames = names
            val index = ++currentIndex
            serviceScope.launch { matchPodcast(names, index, station) }
        }
        stationTitle = station.name
        stationSubtitle = showTitle
        show.imageUrl?.takeIf { it.startsWith("http") }?.let { nowPlaying = nowPlayingOf(it, station.name, nowPlaying.artist, nowPlaying.track) }
        val song = currentSongData?.split('|')
        if (song != null && song.size == 2) {
            nowPlaying = nowPlayingOf(nowPlaying.imageUrl, station.name, song[0], song[1])
            recordRecentSong(this, song[0], song[1], nowPlaying.imageUrl ?: "", station.id, station.name)
        }
        PlaybackState.artworkUrl = nowPlaying.imageUrl
    }

    fun refreshStationDisplay(stationId: String) {
        StationCatalog.findStation(stationId)?.let { stationTitle = it.name }
        stationSubtitle = showTitle
    }

    fun updateShowTitle(station: Station, title: String) {
        if (station.id != currentStationId) return
        showTitle = if (title == "BBC Radio") "" else title
        refreshStationDisplay(station.id)
        updateMediaMetadata(null, null)
    }

    fun updateMediaMetadata(bitmap: Bitmap?, artworkUrl: String?) = updateMetadata(bitmap ?: artworkBitmap, artworkUrl ?: artworkUri)

    /** Publishes the title, subtitle and artwork on the session, and the current item to the app's screens. */
    fun updateMetadata(bitmap: Bitmap?, artworkUrl: String?) {
        val title = stationTitle
        val subtitle = buildContentText()
        val builder = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, currentMediaId)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, if (currentMediaId.startsWith("podcast_")) stationSubtitle else stationTitle)
        currentEpisode?.let { builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player?.player?.duration?.takeIf { d -> d > 0L } ?: it.durationMins * 60000L) }
        artworkUrl?.let { builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, it).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, it) }
        bitmap?.let { builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, it) }
        mediaSession.setMetadata(builder.build())
        PlaybackState.setNowPlaying(PlayableItem(currentMediaId, title, subtitle, artworkUrl ?: nowPlaying.imageUrl, streamCandidates.getOrNull(streamCandidateIndex)))
    }

    /** The line under the title: the song, else the show (or the podcast's title for an episode). */
    fun buildContentText(): String {
        if (currentMediaId.startsWith("podcast_")) return stationSubtitle
        val song = listOf(nowPlaying.artist, nowPlaying.track).filter { !it.isNullOrEmpty() }
        return if (song.size == 2) song.joinToString(" - ") else showTitle.ifEmpty { stationSubtitle }
    }

    fun applyArtwork(bitmap: Bitmap?, url: String?) {
        artworkBitmap = bitmap
        artworkUri = url
        updateMetadata(bitmap, url)
    }

    fun createActionIntent(action: String, tag: String): PendingIntent =
        PendingIntent.getService(this, tag.hashCode(), Intent(this, RadioService::class.java).setAction(action), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** Posts the playback notification now, then has its artwork loaded in the background. */
    fun updateNotification() {
        PlaybackState.listener?.invoke(PlaybackState)
        if (isStopped || currentStationId.isBlank()) return
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel("radio_playback", "Playback", NotificationManager.IMPORTANCE_LOW))
        val playing = player?.u() == true
        val notification = androidx.core.app.NotificationCompat.Builder(this, "radio_playback")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(stationTitle.ifEmpty { "British Radio Player" })
            .setContentText(buildContentText())
            .setLargeIcon(artworkBitmap)
            .setContentIntent(PendingIntent.getActivity(this, 0, Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .addAction(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play, if (playing) "Pause" else "Play",
                createActionIntent(if (playing) "com.example.bbcradioplayer.ACTION_PAUSE" else "com.example.bbcradioplayer.ACTION_PLAY", if (playing) "pause_action" else "play_action"))
            .addAction(R.drawable.ic_stop, "Stop", createActionIntent("com.example.bbcradioplayer.ACTION_STOP", "stop_action"))
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.sessionToken).setShowActionsInCompactView(0))
            .setOngoing(playing)
            .build()
        if (playing) startForeground(1, notification) else manager.notify(1, notification)
        WidgetUpdateHelper.updateAllWidgets(this)
        notificationExecutor.execute(DeferredTask(this, playing, 0))
    }

    fun onAutoplayFailed() {
        autoplayPending = false
        autoplayTransition = false
        stopPlayback()
    }

    companion object {
        const val EXTRA_PODCAST_TITLE = "com.example.bbcradioplayer.EXTRA_PODCAST_TITLE"
        const val EXTRA_PODCAST_IMAGE = "com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE"

        @JvmStatic
        fun k(service: RadioService, download: DownloadedEpisode): Episode = service.episodeFromDownload(download)

        @JvmStatic
        fun resolveDownloaded(service: RadioService, download: DownloadedEpisode): Episode = service.episodeFromDownload(download)

        /** A drawable drawn into a bitmap, for browse-tree icons. */
        @JvmStatic
        fun bitmapFor(service: RadioService, resId: Int): Bitmap? {
            val drawable = ContextCompat.getDrawable(service, resId) ?: return null
            val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 96
            val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 96
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawable.setBounds(0, 0, w, h)
            drawable.draw(Canvas(bitmap))
            return bitmap
        }

        /** The subscribed podcasts as browsable items, by id alone, for when the catalogue can't be had. */
        @JvmStatic
        fun offlineSubscribed(service: RadioService, ids: Set<String>): MutableList<MediaBrowserCompat.MediaItem> = ids.sorted().map {
            MediaBrowserCompat.MediaItem(MediaDescriptionCompat.Builder().setMediaId("podcast_$it").setTitle(it).build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
        }.toMutableList()

        @JvmStatic
        fun downloadDescription(service: RadioService, description: String, podcastTitle: String): String =
            listOf("Downloaded", podcastTitle, description).filter { it.isNotBlank() }.joinToString(" · ")

        @JvmStatic
        fun historyDescription(service: RadioService, title: String, downloaded: Boolean, partial: Boolean, isNew: Boolean, podcastTitle: String): String =
            listOfNotNull(if (downloaded) "Downloaded" else null, if (partial) "In progress" else null, if (isNew) "New" else null, podcastTitle.ifBlank { null }, title)
                .joinToString(" · ")

        /** A podcast's episodes (from the cache, else its feed) as playable items. */
        @JvmStatic
        fun episodesFor(service: RadioService, podcastId: String): MutableList<MediaBrowserCompat.MediaItem> {
            val episodes = service.episodeCache[podcastId] ?: try {
                PodcastRepository(service).getEpisodes(podcastId).also { service.episodeCache[podcastId] = it }
            } catch (e: Exception) {
                Log.e("RadioService", "Error loading episodes for $podcastId", e)
                emptyList()
            }
            return episodes.map {
                MediaBrowserCompat.MediaItem(
                    MediaDescriptionCompat.Builder().setMediaId("podcast_episode_" + it.id).setTitle(it.title).setSubtitle(it.pubDate)
                        .setIconUri(it.imageUrl.takeIf { u -> u.isNotEmpty() }?.let { u -> Uri.parse(u) }).build(),
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            }.toMutableList()
        }

        /** A one-colour (or 1x1) bitmap: what an image server sends in place of missing artwork. */
        @JvmStatic
        fun isPlaceholderBitmap(bitmap: Bitmap): Boolean {
            if (bitmap.width <= 1 || bitmap.height <= 1) return true
            val first = bitmap.getPixel(0, 0)
            for (x in 0 until bitmap.width step maxOf(1, bitmap.width / 8)) for (y in 0 until bitmap.height step maxOf(1, bitmap.height / 8)) {
                if (bitmap.getPixel(x, y) != first) return false
            }
            return true
        }

        /** The podcast whose title best matches a spoken query: equal, else containing it. */
        @JvmStatic
        suspend fun findPodcast(service: RadioService, repo: PodcastRepository, query: String): Podcast? {
            val podcasts = kotlinx.coroutines.withContext(Dispatchers.IO) { repo.getPodcasts() }
            val q = query.trim()
            return podcasts.firstOrNull { it.title.equals(q, true) } ?: podcasts.firstOrNull { it.title.contains(q, true) }
        }

        /** The podcast's newest episode not yet played, else its newest. */
        @JvmStatic
        suspend fun findPlayableEpisode(service: RadioService, repo: PodcastRepository, podcast: Podcast): Episode? {
            val episodes = kotlinx.coroutines.withContext(Dispatchers.IO) { repo.updatePodcast(podcast) }
            service.episodeCache[podcast.id] = episodes
            return episodes.firstOrNull { !isEpisodePlayed(service, it.id) } ?: episodes.firstOrNull()
        }
    }

    @JvmField var resolvedImageUrl: String? = null
    @JvmField var currentIndex = 0
    /** The names the station's podcast was last looked up by (a new show looks again). */
    private var matchedNames: List<String>? = null

    /** The artwork of an episode: its own image or its podcast's, first as the artwork-source setting says. */
    fun resolveImage(episodeImage: String?, podcastImage: String?): String? =
        if (getSharedPreferences("playback_prefs", 0).getString("podcast_artwork_source", "episode") == "podcast") podcastImage ?: episodeImage
        else episodeImage?.ifEmpty { null } ?: podcastImage
}
