/*
 * Row holder that looks up an image, two text views and two icon views once, when the row view is
 * created, so binding code can use the fields directly.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewHolder7 extends r1.c0_2 {
    public final ImageView artwork;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;

    public EpisodeViewHolder7(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.item_image);
        // Every lookup is null-checked and then cast. A layout missing any of the five ids throws
        // here, and a view of the wrong type throws ClassCastException, before the holder is ever
        // bound.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.artwork = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.item_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.item_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitle = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.leading_indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.leadingIcon = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.trailing_action);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.trailingIcon = (ImageView) findViewById5;
    }
}
