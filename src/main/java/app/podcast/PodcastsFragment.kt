/*
 * Shows the podcast catalogue as a paged list, sorted by tab or dropdown and narrowed by genre
 * and, optionally, by detected language, and searches it. Loading runs in coroutines tied to the
 * view's lifecycle. The catalogue fills allPodcasts, applyFilters derives podcasts from it and
 * puts the first page on the one podcastAdapter, and loadMore appends later pages. A search swaps
 * the list's adapter for resultsAdapter and tags late work with activeRequestId, so results from
 * an older query are dropped. Receivers for rating and subscription changes are registered when
 * the view is set up and unregistered when it goes.
 */
package app.podcast

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.ralbelix.bbcradioplayer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import java.util.Locale

/** The podcast catalogue (sort tabs, genre filter, paging, shake to shuffle) and its search. */
class PodcastsFragment : androidx.fragment.app.q_2() {
    lateinit var viewModel: PodcastListViewModel
    lateinit var repository: PodcastRepository
    @JvmField var defaultQuery: String = ""
    @JvmField var podcasts: List<Podcast> = emptyList()
    @JvmField var allPodcasts: List<Podcast> = emptyList()
    @JvmField var subscribed: List<Podcast> = emptyList()
    /**
     * applyFilters reads currentFilter and copies it into filter once the filter has been applied.
     */
    @JvmField var filter: PodcastFilter = PodcastFilter()
    @JvmField var currentFilter: PodcastFilter = PodcastFilter()
    /**
     * Holds a tab label, a dropdown label or a sort name; sortOrderLabel maps any of them to one
     * of four sorts.
     */
    @JvmField var currentSort: String = "Most popular"
    @JvmField var sortOrder: String = "Most popular"
    @JvmField var selectedGenre: String? = null
    @JvmField var genreQuery: String? = null
    /**
     * Maps a podcast id to whether its language passed detection. An id missing from the map
     * counts as passing.
     */
    @JvmField var languageMap: Map<String, Boolean> = emptyMap()
    @JvmField var episodesByPodcast: Map<String, Long> = emptyMap()
    @JvmField var sortedByDate: Map<*, *> = emptyMap<String, Long>()
    @JvmField var podcastsByKey: Map<*, *> = emptyMap<String, Podcast>()
    /**
     * Maps a podcast id to the time it was first seen, filled once by firstSeenJob for the New
     * Podcasts order. Values are read as Number, and a missing one sorts as 0.
     */
    @JvmField var firstSeenEpochs: Map<*, *> = emptyMap<String, Long>()
    /**
     * Once set, the handle stays set, so each of these two loads runs at most once per view; A
     * clears both.
     */
    private var firstSeenJob: N4.k0_2? = null
    private var languageJob: N4.k0_2? = null
    /**
     * Two instances of one receiver class, told apart by the number passed in. J registers each
     * one for its own action.
     */
    private val ratingReceiver = PodcastBroadcastReceiver(this, 0)
    private val subscriptionReceiver = PodcastBroadcastReceiver(this, 1)
    @JvmField var episodes: List<*> = emptyList<Any>()
    /**
     * Ranks for the Most popular order. The id is looked up first and the normalized title second;
     * a lower rank sorts first.
     */
    @JvmField var popularRanks: Map<String, Int> = emptyMap()
    @JvmField var popularTitleRanks: Map<String, Int> = emptyMap()
    @JvmField var isLoadingPopularRanks = false
    @JvmField var loadProgress = 0
    /**
     * loadMore appends pageSize rows at a time, and applyFilters first shows max(pageSize,
     * visibleCount) rows.
     */
    @JvmField var pageSize = 50
    @JvmField var currentPage = 0
    @JvmField var visibleCount = 50
    @JvmField var isLoadingMore = false
    @JvmField var endReached = false
    @JvmField var loadingMore = false
    @JvmField var podcastAdapter: PodcastAdapter2? = null
    @JvmField var resultsAdapter: PodcastResultsAdapter? = null
    @JvmField var episodeAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var unpagedAdapter: RecyclerView.Adapter<*>? = null
    @JvmField val pendingQueries: MutableList<String> = mutableListOf()
    @JvmField var rootView: View? = null
    @JvmField var tabLayout: TabLayout? = null
    @JvmField var lastShuffleTime = 0L
    @JvmField var shakeDetector: ShakeDetector? = null
    // search state
    @JvmField var isRestoring = false
    @JvmField var isClearing = false
    @JvmField var ignoreSpinnerEvents = false
    @JvmField var searchMode = false
    @JvmField var isSearchMode = false
    @JvmField var isSearching = false
    @JvmField var searchActive = false
    @JvmField var searchPending = false
    @JvmField var searchInProgress = false
    @JvmField var episodeSearchInProgress = false
    @JvmField var showingSearchResults = false
    @JvmField var suppressTextChange = false
    @JvmField var openedFromSearch = false
    @JvmField var searchText: String = ""
    @JvmField var searchQuery: String = ""
    @JvmField var currentQuery: String = ""
    @JvmField var searchResults: List<*> = emptyList<Any>()
    @JvmField var searchGeneration = 0L
    /**
     * Goes up with each setupSearch call. Late work compares its own id with this one and stops
     * when they differ.
     */
    @JvmField var activeRequestId = 0L
    @JvmField var emptyStateDelayMs = 300L
    @JvmField var pendingJob: N4.k0_2? = null
    @JvmField var clearJob: N4.k0_2? = null
    @JvmField var searchJob: N4.k0_2? = null
    @JvmField var loadJob: N4.k0_2? = null
    @JvmField var episodeSearchJob: N4.k0_2? = null
    @JvmField var episodeLoadJob: N4.k0_2? = null
    @JvmField var episodeResults: List<Episode> = emptyList()
    @JvmField var episodeResultOffset = 0
    @JvmField var cachedEpisodes: List<Episode> = emptyList()
    @JvmField var loadedCount = 0
    @JvmField val loadedEpisodes: MutableList<Episode> = mutableListOf()
    @JvmField var episodePagingEnabled = true
    @JvmField var episodeLoadFinished = false
    /**
     * Episodes long-pressed in the search results, keyed by episodeId and kept in the order they
     * were chosen.
     */
    @JvmField val selectedItems: LinkedHashMap<String, Episode> = LinkedHashMap()
    private var statusView: TextView? = null
    private var listView: RecyclerView? = null
    private var genreDropdown: MaterialAutoCompleteTextView? = null

    /**
     * Inflates the catalogue layout without attaching it, which is left to the caller.
     */
    override fun y(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_podcasts, container, false)

    /**
     * Finds the controls, restores sort and filter from the view model, registers the two
     * receivers, and builds the paged list, the sort tabs and the dropdowns. It fills the search
     * field's suggestions from past queries, then either runs the passed search or loads the
     * catalogue.
     */
    override fun J(view: View) {
        rootView = view
        // The view model outlives the view, so the sort and filter read from it on the next lines
        // survive the view being rebuilt.
        viewModel = ViewModelProvider(this).get(PodcastListViewModel::class.java)
        repository = PodcastRepository(N())
        currentSort = viewModel.sortOrder
        currentFilter = viewModel.filter
        val status = (view.findViewById<View>(R.id.podcasts_status) as TextView)
        val list = (view.findViewById<View>(R.id.podcasts_list) as RecyclerView)
        val progress = (view.findViewById<View>(R.id.podcasts_progress) as CircularProgressIndicator)
        val sortDropdown = (view.findViewById<View>(R.id.podcasts_sort) as MaterialAutoCompleteTextView)
        val genres = (view.findViewById<View>(R.id.podcasts_genre) as MaterialAutoCompleteTextView)
        val fab = (view.findViewById<View>(R.id.podcasts_fab) as FloatingActionButton)
        statusView = status; listView = list; genreDropdown = genres
        g.v_2.h(N(), ratingReceiver, android.content.IntentFilter("com.example.bbcradioplayer.ACTION_PODCAST_RATING_CHANGED"))
        g.v_2.h(N(), subscriptionReceiver, android.content.IntentFilter("com.example.bbcradioplayer.ACTION_SUBSCRIPTION_CHANGED"))
        list.layoutManager = LinearLayoutManager(N(), RecyclerView.VERTICAL, false)
        // The lambda opens the tapped podcast. This one adapter is the list's browse adapter, and
        // applyFilters puts it back after a search.
        podcastAdapter = PodcastAdapter2(N(), { p: Podcast -> openPodcast(p); kotlin.Unit }, false, 0)
        list.adapter = podcastAdapter
        list.addOnScrollListener(PagingScrollListener(this, fab))
        fab.setOnClickListener { list.scrollToPosition(0) }
        val tabs = (view.findViewById<View>(R.id.podcasts_tabs) as TabLayout)
        tabLayout = tabs
        // The tab labels differ from SORT_LABELS; sortOrderLabel maps Newest and A-Z onto the
        // dropdown's sorts.
        for (label in SORT_TABS) tabs.addTab(tabs.newTab().setText(label))
        tabs.addOnTabSelectedListener(SortTabListener(this, status, list, genres))
        sortDropdown.setAdapter(ArrayAdapter(N(), android.R.layout.simple_list_item_1, SORT_LABELS))
        // The last argument tells the shared click listener which dropdown it serves.
        sortDropdown.onItemClickListener = SpinnerItemClickListener(this, status, list, 0)
        genres.onItemClickListener = SpinnerItemClickListener(this, status, list, 2)
        // Opens the search screen with the argument's initial query, or with empty text when there
        // is none.
        view.findViewById<View>(R.id.podcasts_search_button)!!.setOnClickListener { openSearch(t?.getString("initial_query") ?: "") }
        // Search results show the save-search and add-to-playlist buttons in place of the browse row (shuffle).
        val searching = t?.getBoolean("search_context") == true
        view.findViewById<View>(R.id.podcasts_browse).visibility = if (searching) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.podcasts_search_area).visibility = if (searching) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.podcasts_save_search).setOnClickListener(PodcastsClickListener(this, 0))
        view.findViewById<View>(R.id.podcasts_add_to_playlist).setOnClickListener(PodcastsClickListener(this, 1))
        view.findViewById<View>(R.id.podcasts_shuffle).setOnClickListener(PodcastsClickListener(this, 3))
        val initialQuery = t?.getString("initial_query")
        // The search field refines the results as one types, with the past queries as suggestions.
        val field = view.findViewById<View>(R.id.podcasts_search_field) as MaterialAutoCompleteTextView
        val history = loader.PlaylistLoader(N())
        val suggestions = ArrayAdapter(N(), android.R.layout.simple_list_item_1, ArrayList(loader.PlaylistLoader.getQueries(history)))
        field.setText(initialQuery ?: "")
        field.setAdapter(suggestions)
        field.addTextChangedListener(SearchTextWatcher(this, status, list, history, suggestions))
        field.onItemClickListener = SearchSuggestionClickListener(this, field, view.findViewById(R.id.podcasts_search_layout), history, suggestions, status, list)
        // A launch with the search context and a non-blank query goes straight to runSearch. Any
        // other launch, including one with a blank query, loads the catalogue.
        if (searching && !initialQuery.isNullOrBlank()) runSearch(initialQuery) else loadPodcasts()
    }

    /**
     * Starts a coroutine in viewLifecycleOwner's lifecycleScope, so it is cancelled when the view
     * is destroyed. The returned handle lets callers keep or cancel it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launchJob(block: suspend CoroutineScope.() -> Unit): N4.k0_2 =
        N4.x_2.q(viewLifecycleOwner.lifecycleScope, null, block as Function2<Any?, Any?, Any?>, 3)

    /** Search mode: local full-text index first, the remote search when it finds nothing. */
    fun runSearch(query: String) {
        // The search flags and queries are set before the coroutine starts, so code that reads
        // them sees search mode at once.
        searchMode = true; isSearchMode = true; searchQuery = query; currentQuery = query
        searchJob = launchJob {
            isSearching = true
            // The catalogue is fetched on the IO dispatcher only when nothing is loaded yet; a
            // list that is already loaded is reused.
            if (allPodcasts.isEmpty()) allPodcasts = withContext(Dispatchers.IO) { repository.fetchPodcasts(false) }
            if (podcasts.isEmpty()) podcasts = allPodcasts
            val scope = this
            // Both searches run on the IO dispatcher, one after the other, and the podcast hits
            // come before the episode hits in the single list.
            val found = withContext(Dispatchers.IO) {
                val podcastHits = PodcastSearchCoroutine(this@PodcastsFragment, query, RemoteSearchApi(N()), null).invokeSuspend(kotlin.Unit) as Collection<*>
                val episodeHits = EpisodeSearchContinuation(this@PodcastsFragment, true, query, "", null).also { it.`L$0` = scope }
                    .invokeSuspend(kotlin.Unit) as List<*>
                podcastHits + episodeHits
            }
            isSearching = false
            searchResults = found.toList()
            // The mixed list is split by type. Episode rows fill episodeResults, and the cached
            // state keeps podcasts separate from the (episode, podcast) pairs.
            episodeResults = found.filterIsInstance<EpisodeItem>().map { it.episode }
            cacheSearchResults(SearchResultsState(query, found.filterIsInstance<Podcast>(), emptyList<Any>(), found.filterIsInstance<EpisodeItem>().map { Pair(it.episode, it.podcast) }, true))
            // A tapped episode plays with its row's podcast; a long press selects it (the "Add to playlist" button adds the selection).
            // A long-pressed podcast offers open and subscribe (showPodcastOptions).
            val adapter = resultsAdapter ?: PodcastResultsAdapter({ e: Any? -> playEpisode(e as Episode) },
                FragmentActionRef(this@PodcastsFragment, 2), { p: Any? -> openPodcast(p as Podcast); kotlin.Unit }).also {
                it.onEpisodeClick = FragmentActionRef(this@PodcastsFragment, 0); it.onPodcastOptions = { p: Any? -> showPodcastOptions(p as Podcast) }; resultsAdapter = it }
            listView?.adapter = adapter
            adapter.submitList(found.toList())
            showingSearchResults = true
            // When the status view is gone, the results stay set but no count is shown.
            val status = statusView ?: return@launchJob
            // Section headers are not counted: 3 podcasts and 5 episodes under two headers give "8
            // results".
            val shown = adapter.items.count { it !is SectionItem }
            status.text = if (shown == 0) "No results for \"$query\"" else "$shown results"
            status.visibility = View.VISIBLE
        }
    }

    /**
     * Registers the shake listener only when the shake_random_podcast setting is on and the device
     * has an accelerometer.
     */
    override fun F() {
        Q = true
        val sensors = N().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val enabled = N().getSharedPreferences("playback_prefs", Context.MODE_PRIVATE).getBoolean("shake_random_podcast", false)
        val accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (enabled && accel != null) {
            shakeDetector = ShakeDetector(this).also { sensors.registerListener(it, accel, SensorManager.SENSOR_DELAY_UI) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops sensor updates and forgets the detector. When the setting was off there is nothing
        // to stop.
        shakeDetector?.let { (N().getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(it) }
        shakeDetector = null
    }

    /**
     * Unregisters both receivers and drops the view references. The two one-time job handles are
     * cleared so that a new view can run those loads again.
     */
    override fun A() {
        Q = true
        N().unregisterReceiver(ratingReceiver)
        N().unregisterReceiver(subscriptionReceiver)
        rootView = null; statusView = null; listView = null; genreDropdown = null
        firstSeenJob = null; languageJob = null
    }

    /** Starts the catalogue load (PodcastsLoadCoroutine2): the directory, the popularity ranks, then the list. */
    fun loadPodcasts() {
        // Does nothing until a view exists.
        val view = rootView ?: return
        val progress = view.findViewById<View>(R.id.podcasts_progress) as CircularProgressIndicator
        val status = view.findViewById<View>(R.id.podcasts_status) as TextView
        val list = view.findViewById<View>(R.id.podcasts_list) as RecyclerView
        val sort = view.findViewById<View>(R.id.podcasts_sort) as MaterialAutoCompleteTextView
        val genres = view.findViewById<View>(R.id.podcasts_genre) as MaterialAutoCompleteTextView
        progress.visibility = View.VISIBLE
        // The handle is kept in loadJob so that resetListState can cancel a load that is still
        // running.
        loadJob = launchJob { loadPodcasts(this@PodcastsFragment, progress, status, list, sort, genres) }
    }

    /** Takes a loaded catalogue: fills the genre filter and shows the list in the current order. */
    fun showPodcasts(finalPodcasts: List<Podcast>, languageMap: Map<*, *>, progressIndicator: CircularProgressIndicator, statusView: TextView,
                     recyclerView: RecyclerView, firstDropdown: MaterialAutoCompleteTextView, secondDropdown: MaterialAutoCompleteTextView) {
        allPodcasts = finalPodcasts
        // The map handed in holds latest dates; the languages come from detection (applyFilters).
        val genres = finalPodcasts.flatMap { p -> (p.getGenres() ?: emptyList<Any>()).map { it.toString() } }.filter { it.isNotBlank() }.distinct().sorted()
        secondDropdown.setAdapter(ArrayAdapter(N(), android.R.layout.simple_list_item_1, listOf("All Genres") + genres))
        progressIndicator.visibility = View.GONE
        applyFilters(statusView, recyclerView)
    }

    fun prepareList(statusView: TextView, recyclerView: RecyclerView) = applyFilters(statusView, recyclerView)

    fun refreshPodcastList(statusView: TextView, recyclerView: RecyclerView) = applyFilters(statusView, recyclerView)

    /**
     * An overload for callers without the views at hand; it does nothing when either view is gone.
     */
    fun applyFilters() {
        val s = statusView ?: return
        applyFilters(s, listView ?: return)
    }

    /** Filters by genre (and language where the setting asks for it), sorts, and shows the first page. */
    fun applyFilters(statusView: TextView, recyclerView: RecyclerView) {
        // An empty genre set means no genre filter. Otherwise a podcast stays when any one of its
        // genres is in the set.
        val genres = currentFilter.genres
        val englishOnly = N().getSharedPreferences("podcast_filter_prefs", Context.MODE_PRIVATE).getBoolean("exclude_non_english", false)
        val filtered = allPodcasts.filter { p ->
            (genres.isEmpty() || (p.getGenres() ?: emptyList<Any>()).any { g -> genres.contains(g.toString()) }) &&
                (!englishOnly || languageMap[p.id] != false)
        }
        podcasts = sortPodcasts(filtered, currentSort)
        filter = currentFilter
        currentPage = 0
        // Shows at least one page, and more when visibleCount is larger: with pageSize 50 and
        // visibleCount 120, the first 120 rows are shown.
        val first = podcasts.take(maxOf(pageSize, visibleCount))
        podcastAdapter?.updatePodcasts(first)
        // After a search the list holds the results adapter, so the browse adapter is put back.
        if (recyclerView.adapter !== podcastAdapter) recyclerView.adapter = podcastAdapter
        // The page index of the last row shown. 120 rows give 119/50 = 2, and an empty list gives
        // -1/50, which is 0 in integer division.
        currentPage = (first.size - 1) / pageSize
        updateEmptyState(statusView, recyclerView)
        // The New Podcasts order needs the time each podcast was first seen, loaded once.
        if (sortOrderLabel(currentSort) == "New Podcasts" && podcasts.isNotEmpty() && firstSeenJob == null) firstSeenJob = launchJob {
            firstSeenEpochs = categoryLoader(this@PodcastsFragment) as Map<*, *>
            if (r()) applyFilters(statusView, recyclerView)
        }
        // With the setting on, each podcast's language is detected once (LanguageDetector caches it a day).
        if (englishOnly && allPodcasts.isNotEmpty() && languageJob == null) languageJob = launchJob {
            languageMap = loadAll(allPodcasts, repository).associate { it.first.id to it.second }
            if (r()) applyFilters(statusView, recyclerView)
        }
    }

    /**
     * Newest and New Podcasts sort in descending order, with podcasts that have no date or
     * first-seen time last. A-Z compares normalized titles.
     */
    fun sortPodcasts(list: List<Podcast>, sort: String): List<Podcast> = when (sortOrderLabel(sort)) {
        "Newest to oldest" -> list.sortedByDescending { latestEpisodeDate(it) }
        "New Podcasts" -> list.sortedByDescending { (firstSeenEpochs[it.id] as? Number)?.toLong() ?: 0L }
        "Alphabetical (A-Z)" -> list.sortedBy { normalizeTitle(it.title) }
        else -> list.withIndex().sortedWith(compareBy({ popularRanks[it.value.id] ?: popularTitleRanks[normalizeTitle(it.value.title)] ?: Int.MAX_VALUE }, { it.index })).map { it.value }
    }

    /**
     * Returns 0 for a podcast with no known episode date.
     */
    fun latestEpisodeDate(podcast: Podcast): Long = episodesByPodcast[podcast.id] ?: 0L

    fun sortKeyOf(podcast: Podcast): String = normalizeTitle(podcast.title)

    fun updateEmptyState(statusView: TextView, recyclerView: RecyclerView) {
        // Checks whichever adapter is on the list; a missing adapter counts as empty.
        val empty = (recyclerView.adapter?.itemCount ?: 0) == 0
        statusView.text = if (empty) "No podcasts match these filters" else ""
        statusView.visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun updateEmptyState() {
        val s = statusView ?: return
        updateEmptyState(s, listView ?: return)
    }

    fun setSearchEmpty(empty: Boolean) {
        searchActive = !empty
    }

    fun resetResults() {
        searchResults = emptyList<Any>()
        episodeResults = emptyList()
        episodeResultOffset = 0
        episodeLoadFinished = false
        showingSearchResults = false
    }

    /**
     * Cancels a catalogue load that is still running and resets paging, with visibleCount back to
     * one page.
     */
    fun resetListState() {
        loadJob?.cancel()
        currentPage = 0
        isLoadingMore = false
        endReached = false
        visibleCount = pageSize
    }

    fun setVisibleCount(count: Int) {
        visibleCount = count
    }

    /** Adds the next page of the filtered list. */
    fun loadMore() {
        // The next page starts after the rows the adapter already has, not from currentPage.
        val adapter = podcastAdapter ?: return
        val start = adapter.items.size
        // Returns while a page is being added or once every filtered podcast is shown. With 120
        // podcasts and pageSize 50, 50 rows shown adds rows 50 to 99, 100 rows shown adds 100 to
        // 119, and 120 rows shown adds nothing.
        if (isLoadingMore || start >= podcasts.size) return
        isLoadingMore = true
        adapter.addPodcasts(podcasts.subList(start, minOf(start + pageSize, podcasts.size)))
        currentPage++
        isLoadingMore = false
    }

    /** Opens a random podcast of those listed (shake or the shuffle button). */
    fun shuffle() {
        // Falls back to the whole catalogue when the filtered list is empty, and does nothing when
        // both are empty.
        val pick = podcasts.ifEmpty { allPodcasts }.randomOrNull() ?: return
        openPodcast(pick)
    }

    /** The Genre tab: the catalogue's genres, each opening its podcasts (GenreEpisodesFragment). */
    fun showFilterMenu(anchor: View) {
        // The same genre list as the dropdown, each entry with the podcast icon.
        val items = allPodcasts.flatMap { p -> (p.getGenres() ?: emptyList<Any>()).map { it.toString() } }.filter { it.isNotBlank() }
            .distinct().sorted().map { IconItem(it, R.drawable.ic_podcast) }
        val menu = androidx.appcompat.widget.ListPopupWindow(N())
        menu.anchorView = anchor
        menu.setAdapter(object : ArrayAdapter<IconItem>(N(), R.layout.item_genre, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row keeps its IconNameHolder in its tag, so findViewById runs only
                // when a row is first inflated.
                val row = convertView ?: layoutInflater.inflate(R.layout.item_genre, parent, false).also {
                    it.tag = IconNameHolder(it.findViewById(R.id.genre_icon), it.findViewById(R.id.genre_name))
                }
                val holder = row.tag as IconNameHolder
                holder.icon.setImageResource(items[position].iconRes)
                holder.name.text = items[position].name
                return row
            }
        })
        menu.setOnItemClickListener { _, _, position, _ ->
            menu.dismiss()
            // The menu is dismissed before the chosen genre is passed on.
            FragmentCallbackRef(this, 3).b(items[position])
        }
        menu.show()
        genreMenu = menu
    }

    @JvmField var genreMenu: androidx.appcompat.widget.ListPopupWindow? = null

    fun openPodcast(podcast: Podcast) = openPodcastDetail(this, null, podcast)

    /** Opens the detail screen of the episode's podcast. */
    fun openEpisode(episode: Episode) {
        // Looks in the loaded catalogue first and asks the repository only when the episode's
        // podcast is not there. A podcast found in neither place opens nothing.
        val podcast = allPodcasts.firstOrNull { it.id == episode.podcastId } ?: repository.fetchPodcasts(false).firstOrNull { it.id == episode.podcastId } ?: return
        openPodcastDetail(this, episode, podcast)
    }

    /** The podcast settings (subscriptions section) from the toolbar menu. */
    fun openSettings() {
        startActivity(android.content.Intent().setClassName(N(), "com.ralbelix.bbcradioplayer.SettingsDetailActivity").putExtra("section", "subscriptions"))
    }

    fun openSearch(query: String) {
        // Replaces the fragment container and goes on the back stack as podcast_search, so Back
        // returns to the catalogue.
        k().beginTransaction().replace(R.id.fragment_container, SearchDialogFragment.newInstance(query), "podcast_search")
            .addToBackStack("podcast_search").commit()
    }

    companion object {
        /**
         * Tab labels. sortOrderLabel turns Newest and A-Z into dropdown sorts, and turns Genre,
         * which has no sort of its own, into Most popular.
         */
        @JvmField val SORT_TABS = listOf("Most popular", "Newest", "New Podcasts", "Genre", "A-Z")
        @JvmField val SORT_LABELS = listOf("Most popular", "Newest to oldest", "New Podcasts", "Alphabetical (A-Z)")
        /**
         * All five names here hold the same set object, so anything added through one name shows
         * through all of them.
         */
        @JvmField val SHARED_SET: MutableSet<String> = LinkedHashSet()
        @JvmField val SHARED_IDS: MutableSet<String> = SHARED_SET
        @JvmField val sharedSet: MutableSet<String> = SHARED_SET
        @JvmField val cachedSet: MutableSet<String> = SHARED_SET
        @JvmField val DEFAULT_GENRES: MutableSet<String> = SHARED_SET

        /** The sort a spinner or tab label stands for; an unknown label is "Most popular". */
        @JvmStatic fun sortKeyFor(label: String?): String = sortOrderLabel(label)

        @JvmStatic fun sortLabel(label: String?): String = sortOrderLabel(label)

        /**
         * A short tab name and the full dropdown name map to the same sort; for example, "A-Z" and
         * "Alphabetical (A-Z)" both give "Alphabetical (A-Z)". Null and "Genre" give "Most
         * popular".
         */
        @JvmStatic fun sortOrderLabel(label: String?): String = when (label) {
            "Newest", "Newest to oldest" -> "Newest to oldest"
            "New Podcasts" -> "New Podcasts"
            "A-Z", "Alphabetical (A-Z)" -> "Alphabetical (A-Z)"
            else -> "Most popular"
        }

        /** The episode hits of a search, (episode, podcast) pairs, as result rows. */
        @JvmStatic fun buildResults(fragment: PodcastsFragment, pairs: List<*>): List<EpisodeItem> =
            pairs.map { val pair = it as Pair<*, *>; EpisodeItem(pair.first as Episode, pair.second as Podcast) }

        /**
         * Null counts as empty. " The Garden Hour " becomes "garden hour". Only a leading "the "
         * is removed, after lowercasing, so "Theatre Now" stays whole.
         */
        @JvmStatic fun normalizeTitle(title: String?): String =
            (title ?: "").trim().lowercase(Locale.ROOT).removePrefix("the ").trim()

        /** Shows the podcast's detail screen over the fragment's container, on the back stack. */
        @JvmStatic fun openPodcastDetail(fragment: androidx.fragment.app.q_2, episode: Episode?, podcast: Podcast) {
            // Made by name through the fragment factory, so the catalogue builds while the detail screen waits on MainActivity members.
            val detail = fragment.parentFragmentManager.fragmentFactory.instantiate(fragment.requireContext().classLoader, "app.podcast.PodcastDetailFragment")
            // The podcast goes in as a Parcelable argument under "podcast".
            detail.arguments = Bundle().apply { putParcelable("podcast", podcast) }
            // Uses the parent fragment manager, so the detail screen replaces this fragment in the
            // same container and Back returns here.
            fragment.parentFragmentManager.beginTransaction().replace(R.id.fragment_container, detail, "podcast_detail")
                .addToBackStack("podcast_detail").commit()
        }

        /** Plays an episode row's episode, with its podcast's title and artwork; without media the podcast opens at it. */
        @JvmStatic fun onEpisodeClick(fragment: PodcastsFragment, episode: Episode, podcast: Podcast) {
            // A blank media URL leaves nothing to play, so the podcast detail opens instead.
            if (episode.mediaUrl.isBlank()) return openPodcastDetail(fragment, episode, podcast)
            // The episode and the podcast's id, title and image go to the service as extras with
            // the play action.
            fragment.requireContext().startService(android.content.Intent(fragment.requireContext(), com.ralbelix.bbcradioplayer.RadioService::class.java)
                .setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE")
                .putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", episode).putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", episode.podcastId)
                .putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", podcast.title).putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", podcast.imageUrl))
        }

        /** A long press selects the episode row, or takes it out of the selection (the playlist button adds the selection). */
        @JvmStatic fun onEpisodeLongClick(fragment: PodcastsFragment, episode: Episode, podcast: Podcast): Boolean {
            // remove returns null when the episode was not selected, and the episode is then
            // added, so one call toggles it.
            if (fragment.selectedItems.remove(episode.episodeId) == null) fragment.selectedItems[episode.episodeId] = episode
            // The adapter's selection is rebuilt from the map's keys, and every row is redrawn.
            fragment.resultsAdapter?.let { it.selection.clear(); it.selection.addAll(fragment.selectedItems.keys); it.notifyDataSetChanged() }
            return true
        }

        /** An episode tapped without its podcast: looked up in full and played (EpisodePlaybackLauncher). */
        @JvmStatic fun onEpisodeSelected(fragment: PodcastsFragment, episode: Episode) {
            // Runs in the view lifecycle's scope, so the lookup stops if the view goes.
            fragment.launchJob { launchEpisodePlayback(fragment, episode) }
        }

        /** When an episode of the podcast was last played (listening history); Long.MIN_VALUE when never. */
        @JvmStatic fun playedAt(fragment: PodcastsFragment, podcast: Podcast): Long =
            IndexedPodcastStore.loadHistory(fragment.requireContext()).filter { it.podcastId == podcast.id }.maxOfOrNull { it.playedAtMs } ?: Long.MIN_VALUE

        /** Keeps a finished search (query and matches) in the view model and the search cache (the member below). */
        @JvmStatic fun cacheSearchResults(fragment: PodcastsFragment, state: SearchResultsState) = fragment.cacheSearchResults(state)
    }

    // for the playlist dialog (DialogActionListener2 modes 4/5): adds the chosen episodes, counting only the ones added
    fun addEpisodesToPlaylist(playlistId: String, playlistName: String, episodes: List<Episode>) {
        // Counts only the calls that returned true. The toast says "1 episode" for one and "N
        // episodes" for any other count, including 0.
        val added = episodes.count { addToPlaylist(N(), playlistId, it, null) }
        android.widget.Toast.makeText(N(), if (added == 1) "1 episode added to $playlistName" else "$added episodes added to $playlistName", android.widget.Toast.LENGTH_SHORT).show()
    }

    @JvmField var loadingNewPodcasts = false

    fun setNewPodcastsProgress(progress: Int) {
        // Does nothing when the view or the recent_progress indicator is missing.
        view?.findViewById<CircularProgressIndicator>(R.id.recent_progress)?.progress = progress
    }

    fun hideProgress(progressIndicator: CircularProgressIndicator, statusView: TextView) {
        progressIndicator.visibility = View.GONE
        statusView.visibility = View.GONE
    }

    @JvmField var browseSpinnerDelay = 400L
    @JvmField var searchSpinnerDelay = 150L
    @JvmField var appendIndex = 0
    @JvmField var chunkSize = 20
    @JvmField var isAppending = false
    @JvmField var searchIndexComplete = false
    @JvmField val visiblePodcastIds: MutableSet<String> = LinkedHashSet()
    val episodeProgress: Map<String, Long> get() = getPlayedProgressMap(N())
    val displayedEpisodes: List<Episode> get() = resultsAdapter?.items?.filterIsInstance<EpisodeItem>()?.map { it.episode } ?: emptyList()

    /** The delayed filter run has started: the next edit no longer cancels it (its request id makes it stop). */
    fun clearPending() {
        pendingJob = null
        searchPending = false
    }

    fun updateCounts() {
        // Never more than one page, and never more than the number of podcasts.
        visibleCount = minOf(pageSize, podcasts.size)
    }

    fun updateVisiblePodcasts(ids: List<String>, replace: Boolean) {
        // With replace set, the set starts over; otherwise the ids are added and duplicates are
        // ignored.
        if (replace) visiblePodcastIds.clear()
        visiblePodcastIds.addAll(ids)
    }

    /** Puts the adapter on the list while the view is there; the status text shows only when there is nothing to list. */
    fun showResultsSafely(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?, searching: Boolean, hasResults: Boolean, statusView: TextView) {
        // Skipped when the fragment is detached or has no view, so late coroutine results touch no
        // view that is gone.
        if (!isAdded || view == null) return
        showingSearchResults = searching
        if (adapter != null && recyclerView.adapter !== adapter) recyclerView.adapter = adapter
        statusView.visibility = if (hasResults) View.GONE else View.VISIBLE
    }

    /** A new search builds its results adapter afresh. */
    fun clearSearchResults() {
        resultsAdapter = null
    }

    /** Puts the catalogue's titles and descriptions into the full-text index, once per fragment. */
    fun ensureSearchIndex() {
        // Indexes at most once, and not before the catalogue is loaded. An empty catalogue leaves
        // the flag false, so a later call can still index.
        if (searchIndexComplete || allPodcasts.isEmpty()) return
        SearchIndex(N()).indexPodcasts(allPodcasts)
        searchIndexComplete = true
    }

    fun isSearchIndexComplete(): Boolean = searchIndexComplete

    /** The index's matches as the catalogue's own podcasts, kept when they pass the genre and duration filters. */
    fun enrichAndFilter(matches: List<Podcast>, query: String): List<Podcast> {
        // Index hits are swapped for the catalogue's own Podcast objects by id; hits missing from
        // the catalogue are kept as they came.
        val byId = allPodcasts.associateBy { it.id }
        // A copy of currentFilter is passed with the same genres and durations and an empty last
        // field.
        return repository.filterPodcasts(matches.map { byId[it.id] ?: it }, PodcastFilter(currentFilter.genres, currentFilter.minDuration, currentFilter.maxDuration, ""))
    }

    fun matchTitlesInMemory(lowercaseQuery: String): List<Podcast> =
        allPodcasts.filter { it.title.lowercase(Locale.getDefault()).contains(lowercaseQuery) }

    /** The quick episode search (at most 30 hits; the local index, or the remote search when not) as (episode, podcast) pairs. */
    suspend fun searchEpisodes(useFts: Boolean, normalizedQuery: String, query: String): List<Pair<Episode, Podcast>> = kotlinx.coroutines.coroutineScope {
        (EpisodeSearchContinuation(this@PodcastsFragment, !useFts, normalizedQuery, query, null).also { it.`L$0` = this }
            .invokeSuspend(kotlin.Unit) as List<*>).map { val item = it as EpisodeItem; Pair(item.episode, item.podcast) }
    }

    /** Remembers a search's results in the view model and in the search cache file. */
    fun cacheSearchResults(state: SearchResultsState) {
        // Both copies are written every time, so the view model and the cache file hold the same
        // latest search.
        viewModel.lastRequest = state
        saveSearchCache(N(), state)
    }

    fun onQuickResultsShown() {
        episodeSearchInProgress = true
        episodeLoadFinished = false
    }

    /** After the quick batch: the index's further episode matches (up to 500) added to the results, and the search cached as complete. */
    suspend fun loadRemainingEpisodes(requestId: Long, query: String, episodes: List<Pair<Episode, Podcast>>, lowercaseQuery: String, useFts: Boolean,
                                      normalizedQuery: String, titleMatches: List<Podcast>, descMatches: List<Podcast>) {
        // The ids already shown in the quick batch, so the index's hits do not repeat them.
        val shown = episodes.map { it.first.id }.toSet()
        val byId = allPodcasts.associateBy { it.id }
        // Without full-text search, or when the index throws, no further episodes are added.
        val hits = if (!useFts) emptyList() else try {
            app.search.EpisodeDatabase.getInstance(N()).search(500, normalizedQuery, true)
        } catch (e: Exception) {
            emptyList()
        }
        val more = hits.filter { it.id !in shown }.mapNotNull { hit ->
            val podcast = byId[hit.podcastId]
            // A hit is dropped when its podcast is not in the catalogue, or when matchesQuery
            // rejects the hit's title and description together with the podcast's title.
            if (podcast == null || !PodcastRepository.matchesQuery(hit.title, hit.description, podcast.title, lowercaseQuery)) null
            else Pair(repository.getCachedEpisodes(podcast.id)?.firstOrNull { it.id == hit.id }
                ?: Episode(hit.id, hit.title, hit.description, "", podcast.imageUrl, hit.pubDate, 0, podcast.id), podcast)
        }
        withContext(Dispatchers.Main) {
            // Cleared before the staleness check, so a superseded run still ends the in-progress
            // state.
            episodeSearchInProgress = false
            // A newer request or a detached fragment makes this run stop without touching the
            // results.
            if (requestId != activeRequestId || !isAdded) return@withContext
            val all = episodes + more
            // The adapter is updated only when something was added, but the search is cached as
            // complete either way.
            if (more.isNotEmpty()) resultsAdapter?.updateEpisodes(all)
            episodeResults = all.map { it.first }
            episodeLoadFinished = true
            viewModel.episodes = resultsAdapter?.items?.toList()
            cacheSearchResults(SearchResultsState(query, titleMatches, descMatches, all, true))
        }
    }

    /** Runs the catalogue filter for the view model's query (SearchTextWatcher set it); a newer request id makes an older run stop. */
    fun setupSearch(statusText: TextView, recyclerView: RecyclerView) {
        // The id goes up before the job starts, so an earlier run that compares ids sees it is out
        // of date.
        val requestId = ++activeRequestId
        pendingJob = launchJob { simplifiedApplyFilters(this, requestId, recyclerView, statusText) }
    }

    /** Plays the episode with its podcast's title and artwork (onEpisodeClick); unknown podcasts go through EpisodePlaybackLauncher. */
    fun playEpisode(episode: Episode) {
        val podcast = allPodcasts.firstOrNull { it.id == episode.podcastId }
        // When the podcast is in the catalogue the episode plays at once; otherwise the podcast is
        // looked up in a coroutine first.
        if (podcast != null) onEpisodeClick(this, episode, podcast) else onEpisodeSelected(this, episode)
    }

    /** A search hit's podcast: open it, or subscribe / unsubscribe. */
    fun showPodcastOptions(podcast: Podcast) {
        // Read when the dialog opens, so the second item names the action toggleSubscription will
        // take.
        val subscribed = isSubscribed(N(), podcast.id)
        androidx.appcompat.app.AlertDialog.Builder(N()).setTitle(podcast.title)
            .setItems(arrayOf("Open", if (subscribed) "Unsubscribe" else "Subscribe")) { _, which ->
                if (which == 0) openPodcast(podcast) else toggleSubscription(N(), podcast.id)
            }.show()
    }

    /** A search hit's episode: play it, or open its podcast. */
    fun showEpisodeOptions(episode: Episode, podcast: Podcast?) {
        androidx.appcompat.app.AlertDialog.Builder(N()).setTitle(episode.title)
            .setItems(arrayOf("Play", "Open podcast")) { _, which ->
                if (which == 0) playEpisode(episode) else if (podcast != null) openPodcastDetail(this, episode, podcast) else openEpisode(episode)
            }.show()
    }

    @JvmField var hasMoreEpisodes = false
    @JvmField var pendingEpisodes: List<*> = emptyList<Any>()
    @JvmField var visibleEpisodes: List<*> = emptyList<Any>()
    @JvmField var visibleEpisodeCount = 0

    /** The episode rows of a search changed: the status line follows the list. */
    fun onEpisodesUpdated() = updateEmptyState()

    /** A podcast's rating changed: its rows are drawn again. */
    fun refreshPodcastItems(podcastIds: List<String>, force: Boolean) {
        val adapter = podcastAdapter ?: return
        // Every item is cast to Podcast. Each row whose id is in the list is redrawn in place, and
        // the other rows are left alone.
        adapter.items.forEachIndexed { i, p -> if ((p as Podcast).id in podcastIds) adapter.notifyItemChanged(i) }
    }

    /** The subscriptions changed: the subscribed podcasts are read again and the rows drawn again. */
    fun onSubscriptionsChanged() {
        // Filters the loaded catalogue by the stored ids, so a subscribed id missing from
        // allPodcasts is left out.
        val ids = PodcastSubscriptions.getSubscribedIds(N())
        subscribed = allPodcasts.filter { it.id in ids }
        podcastAdapter?.refresh()
    }
}
