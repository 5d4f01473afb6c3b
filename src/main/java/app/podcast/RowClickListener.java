/*
 * Click listener for one podcast row that passes the bound Playlist to one of the adapter's three
 * callbacks, chosen by index: 0 for onFavoriteClick, 1 for onPlayClick and any other value for
 * onRemoveClick.
 */
package app.podcast;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RowClickListener implements View.OnClickListener {
    public final int index;
    public final PodcastAdapter adapter;
    public final Playlist item;

    public RowClickListener(PodcastAdapter podcastAdapter, Playlist playlist, int i) {
        this.index = i;
        this.adapter = podcastAdapter;
        this.item = playlist;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                PodcastAdapter podcastAdapter = this.adapter;
                // The adapter is checked for null at click time rather than at construction, so a
                // null adapter fails only when the row is clicked.
                Intrinsics.checkNotNullParameter(podcastAdapter, "this$0");
                Playlist playlist = this.item;
                podcastAdapter.onFavoriteClick.invoke(playlist);
                break;
            case 1:
                PodcastAdapter podcastAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(podcastAdapter2, "this$0");
                Playlist playlist2 = this.item;
                podcastAdapter2.onPlayClick.invoke(playlist2);
                break;
            default:
                PodcastAdapter podcastAdapter3 = this.adapter;
                Intrinsics.checkNotNullParameter(podcastAdapter3, "this$0");
                Playlist playlist3 = this.item;
                podcastAdapter3.onRemoveClick.invoke(playlist3);
                break;
        }
    }
}
