package app.podcast;

import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * The app's click listener for several rows, picked by kind. The two-argument form runs an action
 * unless the touch moved beyond the slop (then the press was a drag); kind 9 hands a recent-song
 * row's item to the adapter's listener; kind 1 opens a station's schedule.
 */
public final class MultiRowClickListener implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public MultiRowClickListener(int kind, Object owner, Object item) {
        this.a = kind;
        this.b = owner;
        this.c = item;
    }

    public MultiRowClickListener(Ref.BooleanRef movedBeyondSlop, E4.a_2 action) {
        this(-1, movedBeyondSlop, action);
    }

    @Override
    public final void onClick(View view) {
        switch (a) {
            case -1:
                if (!((Ref.BooleanRef) b).element) {
                    ((E4.a_2) c).c();
                }
                return;
            case 9:
                ((EpisodeAdapter) b).listener.b(c);
                return;
            case 5: {
                com.ralbelix.bbcradioplayer.MainActivity activity = (com.ralbelix.bbcradioplayer.MainActivity) b;
                java.util.ArrayList searches = new java.util.ArrayList(app.podcast.DownloadRecorder.getSavedSearches(activity));
                searches.remove(c);
                app.podcast.DownloadRecorder.saveSavedSearches(activity, searches);
                activity.refreshSavedSearches();
                return;
            }
            // A station row's schedule button opens that station's schedule
            case 1: {
                app.podcast.StationAdapter adapter = (app.podcast.StationAdapter) b;
                adapter.activity.startActivity(new android.content.Intent(adapter.activity, com.ralbelix.bbcradioplayer.ScheduleActivity.class)
                        .putExtra("station_id", ((app.podcast.MediaItem) c).id));
                return;
            }
            // The "Episodes" header picks the order (oldest or newest first) and whether played
            // episodes show, both kept per podcast, then the list loads again
            case 6: {
                app.podcast.PodcastDetailFragment fragment = (app.podcast.PodcastDetailFragment) b;
                String id = ((app.podcast.Podcast) c).podcastId;
                android.content.Context context = fragment.N();
                boolean oldest = app.podcast.DownloadRecorder.isOldestFirst(context, id);
                new androidx.appcompat.app.AlertDialog.Builder(context).setItems(new String[]{oldest ? "Newest first" : "Oldest first",
                        fragment.hidePlayed ? "Show played" : "Hide played"}, (dialog, which) -> {
                    if (which == 0) context.getSharedPreferences("podcast_episode_sort_prefs", 0).edit().putString("episode_sort_order_" + id,
                            (oldest ? app.podcast.SortOrder.NEWEST_FIRST : app.podcast.SortOrder.OLDEST_FIRST).name().toLowerCase(java.util.Locale.ROOT)).apply();
                    else context.getSharedPreferences("playback_prefs", 0).edit().putBoolean("hide_played_podcast_detail_" + id, fragment.hidePlayed = !fragment.hidePlayed).apply();
                    fragment.loadEpisodes(true);
                }).show();
                return;
            }
            default:
                return;
        }
    }
}
