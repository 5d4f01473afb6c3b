/*
 * Holds direct references to the six child views of one episode row, so the row can be filled
 * without repeated lookups. All lookups happen once, in the constructor, against the row view
 * passed to the superclass.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;

import kotlin.jvm.internal.Intrinsics;
import r1.c0_2;

public final class EpisodeViewHolder2 extends c0_2 {
    public final TextView dateText;
    public final ImageView downloadIcon;
    public final ImageView menuButton;
    public final ImageView playIcon;
    public final ImageView thumbnail;
    public final TextView titleText;

    /**
     * Each id is looked up in the given row view and checked before the cast. A missing id throws
     * a NullPointerException naming findViewById, and a view of another type throws a
     * ClassCastException, so the layout must hold all six ids with these view types.
     */
    public EpisodeViewHolder2(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.episode_thumbnail);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.episode_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.episode_published);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.dateText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.episode_detail_button);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.menuButton = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.episode_download_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.downloadIcon = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.station_row_more);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.playIcon = (ImageView) findViewById6;
    }
}
