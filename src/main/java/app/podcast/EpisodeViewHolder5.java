/*
 * Row holder that looks up its six child views once, when it is built: title, subtitle, divider,
 * image, download icon and overflow button.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewHolder5 extends r1.c0_2 {
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;
    public final ImageView imageView;
    /**
     * downloadIcon and overflowButton are kept as plain Views, since only View methods are needed
     * to reach them.
     */
    public final View downloadIcon;
    public final View overflowButton;

    public EpisodeViewHolder5(View view) {
        super(view);
        // Each lookup is checked for null and then cast, so a missing id or a view of the wrong
        // type throws while the holder is being created.
        View view1 = view.findViewById(2131296841);
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(...)");
        this.titleView = (TextView) view1;
        View view2 = view.findViewById(2131296832);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        this.subtitleView = (TextView) view2;
        View view3 = view.findViewById(2131296834);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
        this.divider = view3;
        View view4 = view.findViewById(2131296835);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(...)");
        this.imageView = (ImageView) view4;
        View view5 = view.findViewById(2131296839);
        Intrinsics.checkNotNullExpressionValue(view5, "findViewById(...)");
        this.downloadIcon = view5;
        View view6 = view.findViewById(2131296829);
        Intrinsics.checkNotNullExpressionValue(view6, "findViewById(...)");
        this.overflowButton = view6;
    }
}
