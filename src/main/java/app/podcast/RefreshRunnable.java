/*
 * Runnable with two roles chosen by kind. Kind 0 loads every podcast and a per-podcast Long
 * through blocking coroutine calls. It narrows the given favourite ids to those whose value beats
 * the stored last-played time, then posts a kind-1 instance with that set to the UI thread. Any
 * other kind finds the podcast list view and, if its adapter is a PodcastAdapter2, passes the set
 * to updateFavourites.
 */
package app.podcast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.ralbelix.bbcradioplayer.R;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final Set $newSet;
    public final MainActivity $this_run;

    /**
     * For kind 0 the set holds favourite podcast ids; for other kinds it holds the ids to show as
     * updated.
     */
    public RefreshRunnable(MainActivity mainActivity, Set set, int kind) {
        this.kind = kind;
        this.$this_run = mainActivity;
        this.$newSet = set;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Background pass: keep the favourites whose newest episode is later than the last one played
                MainActivity mainActivity = this.$this_run;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Set favouriteIds = this.$newSet;
                PodcastRepository podcastRepository = new PodcastRepository(mainActivity);
                Iterable podcasts;
                try {
                    // runBlocking blocks the calling thread until the load finishes; a failure
                    // gives an empty list, so no podcast is marked.
                    podcasts = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LoadPodcastsContinuation(podcastRepository, null));
                } catch (Exception e) {
                    podcasts = EmptyList.INSTANCE;
                }
                ArrayList favourites = new ArrayList();
                for (Object item : podcasts) {
                    if (favouriteIds.contains(((Podcast) item).id)) {
                        favourites.add(item);
                    }
                }
                Map latestTimes;
                try {
                    // Values are loaded only for the favourites; a failure gives an empty map,
                    // which makes every latest value 0.
                    latestTimes = (Map) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LoadPlayCountsContinuation(podcastRepository, favourites, null));
                } catch (Exception e) {
                    latestTimes = MapsKt.emptyMap();
                }
                ArrayList updated = new ArrayList();
                for (Object item : favourites) {
                    Podcast podcast = (Podcast) item;
                    Long latest = (Long) latestTimes.get(podcast.id);
                    // A missing value and a missing preference both default to 0, and 0 > 0 is
                    // false, so such a podcast is not marked; e.g. latest 500 and lastPlayed 300
                    // marks it.
                    long latestValue = latest != null ? latest.longValue() : 0L;
                    String podcastId = podcast.id;
                    // Reads the preferences file played_episodes_prefs, key last_played_epoch_
                    // followed by the podcast id.
                    long lastPlayed = mainActivity.getSharedPreferences("played_episodes_prefs", 0).getLong("last_played_epoch_".concat(podcastId), 0L);
                    if (latestValue > lastPlayed) {
                        updated.add(item);
                    }
                }
                ArrayList updatedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(updated, 10));
                Iterator it = updated.iterator();
                while (it.hasNext()) {
                    updatedIds.add(((Podcast) it.next()).id);
                }
                Set updatedSet = CollectionsKt.toSet(updatedIds);
                // The adapter must be updated on the UI thread, so the result set is handed to a
                // kind-1 instance through runOnUiThread.
                mainActivity.runOnUiThread(new RefreshRunnable(mainActivity, updatedSet, 1));
                break;
            default:
                MainActivity activity = this.$this_run;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Set newSet = this.$newSet;
                Intrinsics.checkNotNullParameter(newSet, "$newSet");
                Adapter adapter = null;
                RecyclerView recyclerView = null;
                try {
                    // A findViewById failure is swallowed; a missing view, a null adapter or an
                    // adapter of another type leaves the list unchanged.
                    recyclerView = (RecyclerView) activity.findViewById(R.id.podcast_list);
                } catch (Exception ignored) {
                }
                if (recyclerView != null) {
                    adapter = recyclerView.getAdapter();
                }
                if (adapter instanceof PodcastAdapter2) {
                    ((PodcastAdapter2) adapter).updateFavourites(newSet);
                }
                break;
        }
    }
}
