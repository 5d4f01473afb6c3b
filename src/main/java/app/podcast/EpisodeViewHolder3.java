/*
 * Holds the views of one list row for EpisodeListAdapter. Each view is looked up once, when the
 * holder is created, so binding code can reach it directly. The holder reuses the station row's
 * artwork, title, subtitle, favourite and more-button ids, plus a drag handle.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.ralbelix.bbcradioplayer.R;

public final class EpisodeViewHolder3 extends r1.c0_2 {
    public final EpisodeListAdapter adapter;
    public final ImageView artwork;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView favoriteButton;
    public final ImageView dragHandle;
    public final ImageView moreButton;

    public EpisodeViewHolder3(EpisodeListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View findViewById = itemView.findViewById(R.id.station_row_artwork);
        // Each lookup is checked at once, so a layout that lacks one of these ids fails when the
        // holder is built rather than later, at bind time.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        // The casts also require each id to name a view of the declared type: an ImageView or a
        // TextView.
        this.artwork = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.station_row_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.station_row_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitle = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.station_row_favorite);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.favoriteButton = (ImageView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.drag_handle);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.dragHandle = (ImageView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.station_row_more);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.moreButton = (ImageView) findViewById6;
    }
}
