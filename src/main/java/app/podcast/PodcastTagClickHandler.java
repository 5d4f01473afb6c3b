/*
 * A two-argument callback invoked with a podcast and a tag; both variants save the tag through
 * DownloadRecorder.applyPodcastTag and then refresh what is shown. Variant 0 checks the saved sort
 * order of the subscribed list. When that order is "tags", it reapplies the order through the
 * activity instead of calling the adapter's d(); any other variant always calls d().
 */
package app.podcast;

import android.content.SharedPreferences;

import com.ralbelix.bbcradioplayer.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastTagClickHandler extends Lambda implements E4.p_2 {
    public final int variant;
    public final MainActivity activity;
    public final PodcastAdapter2 adapter;

    public PodcastTagClickHandler(MainActivity activity, PodcastAdapter2 adapter, int variant) {
        // Arity 2 matches the podcast and tag arguments of i().
        super(2);
        this.variant = variant;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final Object i(Object object, Object object2) {
        PodcastAdapter2 adapter = this.adapter;
        MainActivity activity = this.activity;
        switch (this.variant) {
            case 0: {
                Podcast podcast = (Podcast) object;
                String tag = (String) object2;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                Intrinsics.checkNotNullParameter(tag, "tag");
                DownloadRecorder.applyPodcastTag(activity, podcast, tag);
                // Mode 0 is Context.MODE_PRIVATE; a missing sort_order key yields the
                // "most_recently_updated" default, and a null result falls back to the same value.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("subscribed_podcast_sort_prefs", 0);
                String sortOrder = "most_recently_updated";
                String string = sharedPreferences.getString("sort_order", "most_recently_updated");
                if (string != null) {
                    sortOrder = string;
                }
                // Sorting by tags needs the list rebuilt, otherwise a redraw is enough.
                if (sortOrder.equals("tags")) {
                    activity.applySortOrder(sortOrder);
                } else {
                    adapter.d();
                }
                return Unit.INSTANCE;
            }
            default: {
                Podcast podcast = (Podcast) object;
                String tag = (String) object2;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                Intrinsics.checkNotNullParameter(tag, "tag");
                // This variant never consults the sort preference, even when the list is ordered
                // by tags.
                DownloadRecorder.applyPodcastTag(activity, podcast, tag);
                adapter.d();
                return Unit.INSTANCE;
            }
        }
    }
}
