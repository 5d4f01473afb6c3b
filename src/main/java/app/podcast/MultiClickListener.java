/*
 * Handles clicks for several screens through one listener class, with caseId choosing the
 * behaviour and first, second and third holding the objects that behaviour needs. Cases 0 and 1
 * toggle station favourites from station lists, and 2 runs an action only when two flags are both
 * clear. Case 3 adds a history entry and refreshes a history list, 4 records a download and
 * refreshes the main screen, 5 toggles podcast notifications and 6 routes an episode click. Any
 * other caseId starts an update check from the settings screen. Each case casts the fields back to
 * the types it expects, so a listener built with the wrong objects for its caseId fails with a
 * ClassCastException on click.
 */
package app.podcast;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

// Shared click listener; caseId selects which handler runs with the captured objects.
public final class MultiClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Generic form: the caller supplies caseId last and must pass objects in the order the chosen
     * case casts first, second and third.
     */
    public MultiClickListener(Object obj, Object obj2, Object that, int i) {
        caseId = i;
        first = obj;
        second = obj2;
        third = that;
    }

    public MultiClickListener(Ref.BooleanRef firstFlag, Ref.BooleanRef secondFlag, E4.a_2 action) {
        // Case 2 keeps the two boolean refs themselves, so the flags are read at click time and
        // later changes to them are seen.
        caseId = 2;
        first = firstFlag;
        second = secondFlag;
        third = (Lambda) action;
    }

    /**
     * Note the order: the adapter goes to third and the item to second, matching how case 1 reads
     * them.
     */
    public MultiClickListener(EpisodeViewHolder2 holder, StationListAdapter adapter, MediaItem item) {
        caseId = 1;
        first = holder;
        third = adapter;
        second = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View view) {
        HistoryAdapter summaryAdapter = null;
        switch (this.caseId) {
            case 0: {
                StationAdapter stationAdapter = (StationAdapter) this.first;
                Intrinsics.checkNotNullParameter(stationAdapter, "this$0");
                MediaItem item = (MediaItem) this.second;
                EpisodeViewHolder7 h2 = (EpisodeViewHolder7) this.third;
                String stationId = item.id;
                MainActivity activity = stationAdapter.activity;
                // The toggle runs first and the state is read back, so the icon reflects the
                // stored result rather than a guess from the old state.
                DownloadRecorder.toggleFavorite(activity, stationId);
                if (DownloadRecorder.isFavorite(activity, stationId)) {
                    h2.leadingIcon.setImageResource(R.drawable.ic_favorite_filled);
                    h2.leadingIcon.setColorFilter(ContextCompat.getColor(activity, R.color.favorite_star_selected));
                    // The dispatcher gets the station id on both add and remove, so either change
                    // is reported.
                    if (stationAdapter.dispatcher != null) {
                        stationAdapter.dispatcher.invoke(stationId);
                        break;
                    }
                } else {
                    h2.leadingIcon.setImageResource(R.drawable.ic_favorite_outline);
                    h2.leadingIcon.clearColorFilter();
                    if (stationAdapter.dispatcher != null) {
                        stationAdapter.dispatcher.invoke(stationId);
                        break;
                    }
                }
                break;
            }
            case 1: {
                EpisodeViewHolder2 holder = (EpisodeViewHolder2) this.first;
                MediaItem mediaItem = (MediaItem) this.second;
                StationListAdapter adapter = (StationListAdapter) this.third;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                int position = holder.getAbsoluteAdapterPosition();
                // -1 is RecyclerView.NO_POSITION: the holder is no longer bound, so the click is
                // ignored instead of acting on a stale row.
                if (position != -1) {
                    MainActivity activity = adapter.activity;
                    String stationId = mediaItem.id;
                    // Removal is left to removeHandler, which gets the item and its position; this
                    // branch does not toggle the favourite itself, so with no handler nothing
                    // changes.
                    if (DownloadRecorder.isFavorite(activity, stationId)) {
                        if (adapter.removeHandler != null) {
                            adapter.removeHandler.invoke(mediaItem, position);
                            break;
                        }
                    } else {
                        // Adding happens here directly, and the filled star is set without
                        // re-reading the store.
                        DownloadRecorder.toggleFavorite(activity, stationId);
                        holder.playIcon.setImageResource(R.drawable.ic_favorite_filled);
                        holder.playIcon.setColorFilter(ContextCompat.getColor(activity, R.color.favorite_star_selected));
                        if (adapter.dispatcher != null) {
                            adapter.dispatcher.b(stationId);
                            break;
                        }
                    }
                }
                break;
            }
            case 2: {
                Ref.BooleanRef sampledLatency = (Ref.BooleanRef) this.first;
                Ref.BooleanRef sampledBandwidth = (Ref.BooleanRef) this.second;
                Lambda lambdaBase = (Lambda) this.third;
                // The action runs only when neither flag is set; if either is true the click does
                // nothing.
                if (!sampledLatency.element && !sampledBandwidth.element) {
                    ((E4.a_2) lambdaBase).c();
                    break;
                } else {
                    break;
                }
            }
            case 3: {
                MainActivity activity = (MainActivity) this.first;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LinkedHashMap cache = IndexedPodcastStore.playedTimestamps;
                // Updates the store and reloads the whole list. Only a HistoryAdapter gets
                // the new list; any other adapter is left as it was.
                IndexedPodcastStore.addToHistory(activity, (HistoryEntry) this.second);
                List list = IndexedPodcastStore.loadHistory(activity);
                RecyclerView recyclerView = (RecyclerView) this.third;
                RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                if (adapter2 != null) {
                    if (adapter2 instanceof HistoryAdapter) {
                        summaryAdapter = (HistoryAdapter) adapter2;
                    }
                    if (summaryAdapter != null) {
                        summaryAdapter.items = list;
                        summaryAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 4: {
                MainActivity activity = (MainActivity) this.first;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // refreshUi runs after the record call so the screen reflects the new entry.
                DownloadRecorder.record(activity, (String) this.second, (EpisodeEntry) this.third);
                activity.refreshUi();
                break;
            }
            case 5: {
                PodcastDetailFragment podcastDetailFragment = (PodcastDetailFragment) this.first;
                Intrinsics.checkNotNullParameter(podcastDetailFragment, "this$0");
                Podcast podcast = (Podcast) this.second;
                ImageView icon = (ImageView) this.third;
                final Context context = podcastDetailFragment.N();
                String podcastId = podcast.id;
                Intrinsics.checkNotNullParameter(podcastId, "podcastId");
                // Flips the stored setting, then reads it again for both the icon and the message,
                // so all three agree with what was saved.
                DownloadRecorder.setNotificationsEnabled(context, podcastId, !DownloadRecorder.isNotificationsEnabled(context, podcastId));
                icon.setImageResource(DownloadRecorder.isNotificationsEnabled(podcastDetailFragment.N(), podcastId) ? R.drawable.ic_notifications_on : R.drawable.ic_notifications_off);
                final String text = k0.b_2.q(DownloadRecorder.isNotificationsEnabled(podcastDetailFragment.N(), podcastId) ? "Notifications enabled for " : "Notifications disabled for ", podcast.title);
                // -1 is Snackbar.LENGTH_SHORT; anchoring to the mini player container places the
                // bar above that container rather than over it.
                final Snackbar snackbar = Snackbar.make(podcastDetailFragment.O(), text, -1);
                snackbar.setAnchorView(podcastDetailFragment.M().findViewById(R.id.mini_player_container));
                snackbar.show();
                break;
            }
            case 6: {
                PodcastResultsAdapter resultsAdapter = (PodcastResultsAdapter) this.first;
                Intrinsics.checkNotNullParameter(resultsAdapter, "this$0");
                Episode episode = (Episode) this.second;
                Intrinsics.checkNotNullParameter(episode, "$episode");
                Podcast podcast = (Podcast) this.third;
                Intrinsics.checkNotNullParameter(podcast, "$podcast");
                final E4.p_2 lambda = resultsAdapter.episodeClickOverride;
                // episodeClickOverride gets the first chance; returning true consumes the click,
                // while null or false falls through to onEpisodeClick with the same episode and
                // podcast.
                if (lambda == null || !((Boolean) lambda.i(episode, podcast)).booleanValue()) {
                    ((E4.p_2) resultsAdapter.onEpisodeClick).i(episode, podcast);
                    break;
                }
                break;
            }
            default: {
                SettingsDetailActivity settingsDetailActivity = (SettingsDetailActivity) this.first;
                Intrinsics.checkNotNullParameter(settingsDetailActivity, "this$0");
                Button button = (Button) this.second;
                String text = (String) this.third;
                // Hands the button, the activity and the text to a new UpdateCheckTask, started
                // through N4.x_2.q.
                N4.x_2.q(androidx.lifecycle.N_2.f(settingsDetailActivity), null, new UpdateCheckTask(button, settingsDetailActivity, text, null), 3);
                break;
            }
        }
    }
}
