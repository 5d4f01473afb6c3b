/*
 * Each constructor fixes the mode and fills target and data with different types. Mode 0 gets an
 * adapter holder and a station, and mode 1 gets a podcast and its RecyclerView. The click puts the
 * item back at the stored position and signals the adapter, and mode 1 also re-subscribes first.
 */
package app.podcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

/**
 * Re-inserts a removed item into its list: mode 0 puts a station back into the station adapter,
 * mode 1 re-subscribes a podcast and puts it back into the podcast adapter.
 */
public final class ItemAddClickListener implements View.OnClickListener {

    /**
     * The ObjectRef holding the station adapter in mode 0, the Podcast in mode 1.
     */
    public final Object target;

    /**
     * The station in mode 0, the RecyclerView whose adapter is updated in mode 1.
     */
    public final Object data;

    /**
     * Index to put the item back at. Mode 1 clamps it, mode 0 uses it as is.
     */
    public final int position;

    public final MainActivity activity;

    public final int mode;

    /**
     * The adapter arrives inside an ObjectRef, so it is read only at click time and may be
     * assigned after this listener is built.
     */
    public ItemAddClickListener(Ref.ObjectRef adapterRef, MediaItem station, int position, MainActivity mainActivity) {
        this.mode = 0;
        this.target = adapterRef;
        this.data = station;
        this.position = position;
        this.activity = mainActivity;
    }

    public ItemAddClickListener(Podcast podcast, MainActivity mainActivity, RecyclerView recyclerView, int position) {
        this.mode = 1;
        this.target = podcast;
        this.activity = mainActivity;
        this.data = recyclerView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MediaItem station = (MediaItem) this.data;
                MainActivity activity2 = this.activity;
                Ref.ObjectRef objectRef = (Ref.ObjectRef) this.target;
                int i = this.position;
                Intrinsics.checkNotNullParameter(station, "$station");
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                StationListAdapter stationListAdapter = (StationListAdapter) objectRef.element;
                // An unassigned adapter throws UninitializedPropertyAccessException.
                if (stationListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // i is not clamped here, so it must lie in 0..items.size() or add throws
                // IndexOutOfBoundsException.
                stationListAdapter.items.add(i, station);
                stationListAdapter.a.e(i, 1);
                activity2.onStationsChanged();
                return;
            }
            default: {
                MainActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Podcast podcast = (Podcast) this.target;
                // A null podcast makes the click do nothing.
                if (podcast != null) {
                    int i3 = this.position;
                    // The subscription is stored whether or not the list can be updated, so a
                    // missing or different adapter still leaves the podcast subscribed.
                    DownloadRecorder.subscribe(activity3, podcast.id);
                    RecyclerView.Adapter adapter = ((RecyclerView) this.data).getAdapter();
                    if (adapter != null) {
                        PodcastAdapter2 podcastAdapter = adapter instanceof PodcastAdapter2 ? (PodcastAdapter2) adapter : null;
                        if (podcastAdapter != null) {
                            List items = podcastAdapter.items;
                            // Clamp the old position to the current list bounds
                            int coerceIn = RangesKt.coerceIn(i3, 0, items.size());
                            items.add(coerceIn, podcast);
                            podcastAdapter.a.e(coerceIn, 1);
                        }
                    }
                }
                return;
            }
        }
    }
}
