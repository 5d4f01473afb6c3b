/*
 * Holds the views of one podcast row, looked up once when the holder is built so that binding code
 * reuses the references instead of searching the row each time.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastViewHolder2 extends r1.c0_2 {

    public final PodcastResultsAdapter owner;
    public final ImageView artworkView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;
    public final TextView genreView;
    public final ImageView overlayView;

    public PodcastViewHolder2(PodcastResultsAdapter owner, View view) {
        super(view);
        this.owner = owner;
        View findViewById = view.findViewById(R.id.episode_artwork);
        // A missing view throws here, so a layout lacking any of the first five ids fails when the
        // holder is created, not when a row is bound.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.artworkView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.episode_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        // The row's episode_description view serves as subtitleView and its episode_date view as
        // durationView.
        View findViewById3 = view.findViewById(R.id.episode_description);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.episode_date);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.durationView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.podcast_genre);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.genreView = (TextView) findViewById5;
        // Unlike the others this lookup is unchecked, so overlayView is null when the layout has
        // no downloaded_icon, and code using it must allow for that.
        View findViewById6 = view.findViewById(R.id.downloaded_icon);
        this.overlayView = (ImageView) findViewById6;
    }
}
