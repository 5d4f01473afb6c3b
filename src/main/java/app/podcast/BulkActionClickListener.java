/*
 * Turns a click on one selection-bar button into a bulk operation over the episodes in the
 * fragment's selectedEpisodes map, with the constructor's mode choosing the operation. Each toggle
 * first scans the selection to see whether every episode already has the target state. It then
 * applies the opposite state to a snapshot list of the selection. Played state is read from the
 * played_episodes_prefs store, and all changes go through DownloadRecorder. Each branch except the
 * playlist dialog ends by clearing the selection.
 */
package app.podcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the buttons of the episode selection bar: cancel, toggle played state,
 * toggle downloads and add to a playlist.
 */
public final class BulkActionClickListener implements View.OnClickListener {

    /**
     * Fragment whose selection map and helpers each mode reads.
     */
    public final PodcastDetailFragment fragment;

    /**
     * 0 clears the selection, 1 toggles played state, 2 toggles downloads, and any other value
     * opens the add-to-playlist dialog.
     */
    public final int mode;

    public BulkActionClickListener(PodcastDetailFragment podcastDetailFragment, int i) {
        this.mode = i;
        this.fragment = podcastDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                PodcastDetailFragment podcastDetailFragment = this.fragment;
                Intrinsics.checkNotNullParameter(podcastDetailFragment, "this$0");
                podcastDetailFragment.clearSelection();
                return;
            }
            case 1: {
                PodcastDetailFragment podcastDetailFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(podcastDetailFragment2, "this$0");
                // Being a LinkedHashMap, its values are walked in insertion order in every loop
                // below.
                LinkedHashMap selected = podcastDetailFragment2.selectedEpisodes;
                Collection values = selected.values();
                Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                // Everything is marked played unless all selected episodes already are
                boolean allPlayed = true;
                // The stored played ids are read afresh for each episode, and a missing set counts
                // as empty. The scan stops at the first episode not in the set. With an empty
                // selection the loop never runs, so allPlayed stays true and the unplayed branch
                // reports 0 episodes.
                for (Episode episode : (Collection<Episode>) values) {
                    Context context = podcastDetailFragment2.N();
                    String episodeId = episode.id;
                    Intrinsics.checkNotNullParameter(episodeId, "episodeId");
                    SharedPreferences sharedPreferences = context.getSharedPreferences("played_episodes_prefs", 0);
                    Set playedIds = EmptySet.INSTANCE;
                    Set<String> stringSet = sharedPreferences.getStringSet("played_ids", playedIds);
                    if (stringSet != null) {
                        playedIds = stringSet;
                    }
                    if (!playedIds.contains(episodeId)) {
                        allPlayed = false;
                        break;
                    }
                }
                Collection values2 = selected.values();
                Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
                // Copies the values into a list so the marking loop and the toast count both work
                // on one fixed snapshot.
                List list = CollectionsKt.toList((Iterable) values2);
                // Example: with three selected and two of them played, the scan hits the unplayed
                // one. All three are then marked played, including the two already played, and the
                // toast says 3.
                if (!allPlayed) {
                    for (Episode episode : (List<Episode>) list) {
                        DownloadRecorder.markPlayed(podcastDetailFragment2.N(), episode.id);
                    }
                    Toast.makeText(podcastDetailFragment2.N(), "Marked " + list.size() + " episode(s) as played", 0).show();
                } else {
                    for (Episode episode : (List<Episode>) list) {
                        DownloadRecorder.markUnplayed(podcastDetailFragment2.N(), episode.id);
                    }
                    Toast.makeText(podcastDetailFragment2.N(), "Marked " + list.size() + " episode(s) as unplayed", 0).show();
                }
                podcastDetailFragment2.clearSelection();
                return;
            }
            case 2: {
                PodcastDetailFragment podcastDetailFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(podcastDetailFragment3, "this$0");
                LinkedHashMap selected = podcastDetailFragment3.selectedEpisodes;
                Collection values = selected.values();
                Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                // Downloads start unless all selected episodes are downloaded already, then they are deleted
                boolean allDownloaded = true;
                // An empty selection leaves allDownloaded true, so the delete branch below runs
                // over nothing and reports 0 deletions.
                for (Episode episode : (Collection<Episode>) values) {
                    Context context = podcastDetailFragment3.N();
                    Intrinsics.checkNotNull(episode);
                    if (!DownloadRecorder.isDownloaded(context, episode)) {
                        allDownloaded = false;
                        break;
                    }
                }
                if (!allDownloaded) {
                    Podcast podcast = podcastDetailFragment3.podcast;
                    Collection values2 = selected.values();
                    Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
                    // Only episodes still not downloaded are queued, so a mixed selection starts
                    // downloads just for the missing ones. Example: four selected with one
                    // downloaded gives three pending.
                    Iterable list2 = CollectionsKt.toList((Iterable) values2);
                    ArrayList pending = new ArrayList<>();
                    for (Object o : list2) {
                        Episode episode = (Episode) o;
                        Context context = podcastDetailFragment3.N();
                        Intrinsics.checkNotNull(episode);
                        if (!DownloadRecorder.isDownloaded(context, episode)) {
                            pending.add(o);
                        }
                    }
                    // This second pass calls isDownloaded again. If every episode now reports
                    // downloaded, a toast says so, nothing starts and the selection is cleared.
                    if (pending.isEmpty()) {
                        Toast.makeText(podcastDetailFragment3.N(), "All selected episodes are already downloaded", 0).show();
                        podcastDetailFragment3.clearSelection();
                        return;
                    }
                    int started = 0;
                    for (Episode episode : (ArrayList<Episode>) pending) {
                        Context context = podcastDetailFragment3.N();
                        Intrinsics.checkNotNull(episode);
                        String title;
                        // A missing podcast or missing title becomes an empty string for each
                        // download call.
                        if (podcast == null || (title = podcast.title) == null) {
                            title = "";
                        }
                        // started counts only calls that return true, so the toast and the
                        // notification can report fewer than pending.size().
                        if (DownloadRecorder.downloadEpisode(context, episode, title, false, true)) {
                            started++;
                        }
                    }
                    Context context1 = podcastDetailFragment3.N();
                    String podcastTitle;
                    // The notification falls back to the literal "Podcast" when no title is known,
                    // unlike the empty title given to downloadEpisode.
                    if (podcast == null || (podcastTitle = podcast.title) == null) {
                        podcastTitle = "Podcast";
                    }
                    // Runs even when started is 0.
                    DownloadRecorder.notifyDownloadsStarted(started, context1, podcastTitle);
                    Toast.makeText(podcastDetailFragment3.N(), "Started " + started + " download(s)", 0).show();
                    podcastDetailFragment3.clearSelection();
                    return;
                }
                // Here every selected episode reported downloaded, so each is deleted by id, and
                // deleted counts only calls that return true.
                Collection values3 = selected.values();
                Intrinsics.checkNotNullExpressionValue(values3, "<get-values>(...)");
                Iterator it = CollectionsKt.toList((Iterable) values3).iterator();
                int deleted = 0;
                while (it.hasNext()) {
                    Episode episode = (Episode) it.next();
                    if (DownloadRecorder.deleteDownload(podcastDetailFragment3.N(), episode.id, false)) {
                        deleted++;
                    }
                }
                Toast.makeText(podcastDetailFragment3.N(), "Deleted " + deleted + " download(s)", 0).show();
                podcastDetailFragment3.clearSelection();
                return;
            }
            default: {
                PodcastDetailFragment podcastDetailFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(podcastDetailFragment4, "this$0");
                Collection values2 = podcastDetailFragment4.selectedEpisodes.values();
                Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
                List list4 = CollectionsKt.toList((Iterable) values2);
                // With an empty selection the click returns without showing the dialog or clearing
                // the selection.
                if (!list4.isEmpty()) {
                    Context context2 = podcastDetailFragment4.N();
                    ArrayList playlists = DownloadRecorder.getPlaylistSummaries(context2);
                    // Playlist names keep the order in which getPlaylistSummaries returns them.
                    ArrayList named = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playlists, 10));
                    for (Playlist playlist : (ArrayList<Playlist>) playlists) {
                        named.add(playlist.name);
                    }
                    // The create option goes last, so item indexes 0..n-1 match the playlists and
                    // index n is the create entry. With two playlists the dialog lists three
                    // items, and index 2 is "Create new playlist".
                    List options = CollectionsKt.plus(named, "Create new playlist");
                    C0.k_2 builder = new C0.k_2(context2);
                    g.d_2 params = (g.d_2) builder.p;
                    params.d = "Add to playlist";
                    CharSequence[] items = (CharSequence[]) options.toArray(new String[0]);
                    // The listener gets list4, a copied list, so later changes to the selection
                    // map do not change which episodes it receives.
                    DialogActionListener2 listener = new DialogActionListener2(playlists, podcastDetailFragment4, list4, 2);
                    params.m = items;
                    params.o = listener;
                    builder.k("Cancel", null);
                    builder.n();
                }
                return;
            }
        }
    }
}
