/*
 * Coroutine body that merges a finished search's (Episode, Podcast) pairs into the fragment's
 * results list. It does nothing if its scope is no longer active or the fragment has started a
 * newer search generation. Otherwise it appends or replaces episode rows depending on the sort
 * label, rewrites the "Episode" header count, and updates the fragment's paging fields. It then
 * copies the adapter rows into the view model and calls onEpisodesUpdated. Last, podcasts whose
 * episodes lack details go to an EnrichmentContinuation; if there are none, the results are cached
 * as a SearchResultsState.
 */
package app.podcast;

import android.util.Log;
import kotlin.Unit;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeListUpdater extends x4.i_2 implements E4.p_2 {
    /**
     * Set by a() to the coroutine scope value; d() casts it to N4.v_2, checks whether it is
     * active, and passes it on along with the enrichment work.
     */
    public Object scope;
    /**
     * Snapshot of the fragment's searchGeneration when this work was created; any later search
     * changes the fragment's value and makes this result stale.
     */
    public final long generation;
    public final PodcastsFragment fragment;
    /**
     * Pairs already shown in the list; pairs holds the full result set of (Episode, Podcast).
     */
    public final List episodes;
    public final List pairs;
    public final String query;
    public final List genres;
    public final List selected;

    public EpisodeListUpdater(long generation, PodcastsFragment fragment, List episodes, List pairs, String query, List genres, List selected, v4.d_2 completion) {
        super(completion);
        this.generation = generation;
        this.fragment = fragment;
        this.episodes = episodes;
        this.pairs = pairs;
        this.query = query;
        this.genres = genres;
        this.selected = selected;
    }

    @Override
    public final v4.d_2 a(Object value, v4.d_2 completion) {
        List genres = this.genres;
        List selected = this.selected;
        EpisodeListUpdater copy = new EpisodeListUpdater(this.generation, this.fragment, this.episodes, this.pairs, this.query, genres, selected, completion);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object d(Object result) {
        ResultKt.throwOnFailure(result);
        N4.v_2 scope = (N4.v_2) this.scope;

        boolean isActive = CoroutineScopeKt.isActive(scope);
        Unit unit = Unit.INSTANCE;
        // The stale-generation check stops an older, slower search from overwriting the rows of a
        // newer one.
        if (!isActive || this.generation != this.fragment.searchGeneration) {
            return unit;
        }
        List existingEpisodes = this.episodes;
        // Ids of the episodes already shown are put in a set, so filtering pairs down to unseen
        // episodes costs one lookup per pair.
        ArrayList existingIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(existingEpisodes, 10));
        Iterator idIterator = existingEpisodes.iterator();
        while (idIterator.hasNext()) {
            existingIds.add(((Episode) ((Pair) idIterator.next()).getFirst()).id);
        }
        Set currentIds = CollectionsKt.toSet(existingIds);
        ArrayList newEpisodes = new ArrayList();
        Iterator pairIterator = this.pairs.iterator();
        while (pairIterator.hasNext()) {
            Object pair = pairIterator.next();
            if (!currentIds.contains(((Episode) ((Pair) pair).getFirst()).id)) {
                newEpisodes.add(pair);
            }
        }
        List remaining = this.pairs;
        String displaySort = PodcastsFragment.sortLabel(this.fragment.sortOrder);
        // Newest-first appends only unseen episodes, up to the room left on the page: pageSize 20
        // with 15 shown and 8 new appends the first 5.
        if (displaySort.equals("Newest to oldest")) {
            int needed = this.fragment.pageSize - this.episodes.size();
            List batch = CollectionsKt.take(newEpisodes, needed);
            if (!batch.isEmpty()) {
                PodcastResultsAdapter adapter = this.fragment.resultsAdapter;
                if (adapter != null) {
                    adapter.appendEpisodes(batch);
                }
            }
        } else {
            // Any other sort rebuilds the episode section from the first pageSize pairs, but only
            // when that page is larger than what is already shown.
            List allPairs = this.pairs;
            List batch = CollectionsKt.take(allPairs, this.fragment.pageSize);
            if (batch.size() > this.episodes.size()) {
                PodcastResultsAdapter adapter = this.fragment.resultsAdapter;
                if (adapter != null) {
                    ArrayList currentItems = adapter.items;
                    // Existing section and episode rows are removed before one SectionItem and the
                    // new episode rows are appended, so rows are not duplicated.
                    CollectionsKt.removeAll(currentItems, ListItemFilters.IS_SECTION_ITEM);
                    CollectionsKt.removeAll(currentItems, ListItemFilters.IS_EPISODE_ITEM);
                    if (!batch.isEmpty()) {
                        currentItems.add(new SectionItem());
                        Iterator it = batch.iterator();
                        while (it.hasNext()) {
                            Pair pair = (Pair) it.next();
                            Episode ep = (Episode) pair.getFirst();
                            Podcast pod = (Podcast) pair.getSecond();
                            currentItems.add(new EpisodeItem(ep, pod));
                        }
                    }
                    // A full refresh is sent because rows were removed and added at arbitrary
                    // positions.
                    adapter.notifyDataSetChanged();
                }
                Log.d("PodcastsFragment", "Replaced episode list with " + batch.size() + " sorted episodes (sort='" + this.fragment.sortOrder + "')");
            }
        }

        // Update the "Episode" section header count to reflect the full result set
        PodcastResultsAdapter adapter = this.fragment.resultsAdapter;
        if (adapter != null) {
            // The header count uses every pair in the result, not just the visible page.
            int totalCount = remaining.size();
            ArrayList currentItems = adapter.items;
            int idx = -1;
            Iterator itemIterator = currentItems.iterator();
            int counter = 0;
            while (itemIterator.hasNext()) {
                ListItem item = (ListItem) itemIterator.next();
                // Only the first SectionItem titled "Episode" is updated; if none exists, no
                // header is changed.
                if (item instanceof SectionItem && Intrinsics.areEqual(((SectionItem) item).title, "Episode")) {
                    idx = counter;
                    break;
                }
                counter++;
            }
            if (idx >= 0) {
                // The header is replaced with a new SectionItem instead of edited, and only that
                // position is redrawn.
                currentItems.set(idx, new SectionItem("Episode", totalCount));
                adapter.notifyItemChanged(idx);
            }
        }

        // Recompute derived state after adapter submit
        int pageSize = this.fragment.pageSize;
        List switchedPairs = remaining;
        List visiblePairs = CollectionsKt.take(switchedPairs, pageSize);
        int totalCount = switchedPairs.size();
        // With 45 pairs and pageSize 20, hasMoreEpisodes is true and pendingEpisodes keeps all 45;
        // with 12 pairs it is false and pendingEpisodes is empty.
        this.fragment.hasMoreEpisodes = totalCount > this.fragment.pageSize;
        List overflow = this.fragment.hasMoreEpisodes ? switchedPairs : (List) EmptyList.INSTANCE;
        this.fragment.pendingEpisodes = overflow;
        PodcastsFragment frag = this.fragment;
        // visibleEpisodes holds the first min(size, pageSize) pairs, and visibleEpisodeCount is
        // its size.
        frag.visibleEpisodes = new ArrayList(visiblePairs);
        PodcastsFragment frag2 = this.fragment;
        frag2.visibleEpisodeCount = frag2.visibleEpisodes.size();

        // Keep a copy of the adapter items in the ViewModel
        PodcastListViewModel viewModel = this.fragment.viewModel;
        // viewModel is a late-initialised property, so reading it before setup throws here.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        PodcastResultsAdapter latestAdapter = this.fragment.resultsAdapter;
        // toList makes a separate list, so later adapter edits do not change the view model's
        // copy; with no adapter the stored value is null.
        viewModel.episodes = latestAdapter != null ? CollectionsKt.toList(latestAdapter.items) : null;

        this.fragment.onEpisodesUpdated();

        // Podcasts of episodes with missing details, one per podcast id, are enriched in the background
        List allPairs = this.pairs;
        ArrayList incomplete = new ArrayList();
        Iterator incompleteIterator = allPairs.iterator();
        while (incompleteIterator.hasNext()) {
            Object pair = incompleteIterator.next();
            Episode episode = (Episode) ((Pair) pair).getFirst();
            // An episode counts as incomplete if its description or pubDate is blank or its
            // durationMins is zero or less.
            if (StringsKt.isBlank(episode.description) || StringsKt.isBlank(episode.pubDate) || episode.durationMins <= 0) {
                incomplete.add(pair);
            }
        }
        ArrayList podcasts = new ArrayList(CollectionsKt.collectionSizeOrDefault(incomplete, 10));
        Iterator podcastIterator = incomplete.iterator();
        while (podcastIterator.hasNext()) {
            Podcast podcast = (Podcast) ((Pair) podcastIterator.next()).getSecond();
            podcasts.add(podcast);
        }
        // HashSet.add returns false for an id already seen, so each podcast id is kept once, in
        // first-seen order.
        HashSet seenIds = new HashSet();
        ArrayList uniquePodcasts = new ArrayList();
        for (Object podcast : podcasts) {
            if (seenIds.add(((Podcast) podcast).id)) {
                uniquePodcasts.add(podcast);
            }
        }
        // With no podcasts left to enrich, the results are cached at once with the final flag set
        // to true.
        if (!uniquePodcasts.isEmpty()) {
            N4.x_2.q(scope, null, new EnrichmentContinuation(this.generation, uniquePodcasts, this.fragment, this.pairs, this.query, this.genres, this.selected, null), 3);
        } else {
            PodcastsFragment.cacheSearchResults(this.fragment, new SearchResultsState(this.query, this.genres, this.selected, this.pairs, true));
        }
        return unit;
    }

    @Override
    public final Object i(Object value, Object completion) {
        EpisodeListUpdater copy = (EpisodeListUpdater) a((N4.v_2) value, (v4.d_2) completion);
        Unit unit = Unit.INSTANCE;
        copy.d(unit);
        return unit;
    }
}
