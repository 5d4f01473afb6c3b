/*
 * Holds a podcast row's title, subtitle, play button and remove button, each looked up once by id
 * when the holder is created so binding can reuse them.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PodcastViewHolder extends r1.c0_2 {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageButton playButton;
    public final ImageButton removeButton;

    public PodcastViewHolder(View view) {
        super(view);
        // The inflated layout must contain podcast_title, podcast_subtitle, podcast_play and
        // podcast_remove, or the null checks throw. The play and remove views must be
        // ImageButtons, or the casts fail.
        View findViewById = view.findViewById(R.id.podcast_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.podcast_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.podcast_play);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.playButton = (ImageButton) findViewById3;
        View findViewById4 = view.findViewById(R.id.podcast_remove);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.removeButton = (ImageButton) findViewById4;
    }

    /**
     * Starts as null because the constructor does not assign it.
     */
    public Lambda onPodcastClick;
}
