/*
 * Holds the views of one episode row (image, title, subtitle, date and duration), each looked up
 * once when the holder is built, so later binding sets them without further lookups.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewHolder4 extends r1.c0_2 {

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final TextView durationView;

    /**
     * Each lookup is checked for null, so a layout missing any of the five ids fails here rather
     * than during binding. Each cast also fails if an id belongs to a view of another type.
     */
    public EpisodeViewHolder4(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.episode_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.episode_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.episode_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.episode_date);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.dateView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.episode_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.durationView = (TextView) findViewById5;
    }
}
