/*
 * Row holder for one line of text. It finds the required listing_name view, throwing if it is
 * absent, and routes taps on the whole row to a NavigationClickListener tagged 4 that wraps the
 * onStationClick task.
 */
package app.podcast;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;

import app.navigation.NavigationClickListener;
import kotlin.jvm.internal.Intrinsics;
import recycler.EpisodeViewHolder;

public final class TextViewHolder2 extends EpisodeViewHolder {
    public final TextView textView;

    public TextViewHolder2(View view, QueueRefreshTask onStationClick) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.listing_name);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.textView = (TextView) viewFindViewById;
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(new NavigationClickListener(4, onStationClick));
    }
}
