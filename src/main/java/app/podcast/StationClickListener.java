/*
 * Click listener bound to one MediaItem and its EpisodeListAdapter: a tap forwards the item's id
 * to the adapter's callback, cast to AdapterClickListener, through onItemClick.
 */
package app.podcast;

import android.view.View;

import app.ui.AdapterClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class StationClickListener implements View.OnClickListener {
    public final int kind;
    public final EpisodeListAdapter owner;
    public final MediaItem station;

    public StationClickListener(EpisodeListAdapter episodeListAdapter, MediaItem mediaItem, int i) {
        this.kind = i;
        this.owner = episodeListAdapter;
        this.station = mediaItem;
    }

    @Override
    public final void onClick(View view) {
        // All three values of kind run identical code, so any kind produces the same onItemClick
        // call; the null checks name the captured adapter and station.
        switch (this.kind) {
            case 0:
                EpisodeListAdapter episodeListAdapter = this.owner;
                Intrinsics.checkNotNullParameter(episodeListAdapter, "this$0");
                MediaItem mediaItem = this.station;
                Intrinsics.checkNotNullParameter(mediaItem, "$station");
                ((AdapterClickListener) episodeListAdapter.callback).onItemClick(mediaItem.id);
                return;
            case 1:
                EpisodeListAdapter episodeListAdapter2 = this.owner;
                Intrinsics.checkNotNullParameter(episodeListAdapter2, "this$0");
                MediaItem mediaItem2 = this.station;
                Intrinsics.checkNotNullParameter(mediaItem2, "$station");
                ((AdapterClickListener) episodeListAdapter2.callback).onItemClick(mediaItem2.id);
                return;
            default:
                EpisodeListAdapter episodeListAdapter3 = this.owner;
                Intrinsics.checkNotNullParameter(episodeListAdapter3, "this$0");
                MediaItem mediaItem3 = this.station;
                Intrinsics.checkNotNullParameter(mediaItem3, "$station");
                ((AdapterClickListener) episodeListAdapter3.callback).onItemClick(mediaItem3.id);
                return;
        }
    }
}
