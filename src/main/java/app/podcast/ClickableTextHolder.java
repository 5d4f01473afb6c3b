/*
 * Holds a row with a text label and makes the whole row clickable and focusable. Its clicks go to
 * a NavigationClickListener built from 5 and the given QueueRefreshTask.
 */
package app.podcast;

import android.view.View;
import android.widget.TextView;

import app.navigation.NavigationClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableTextHolder extends r1.c0_2 {
    public final TextView label;

    public ClickableTextHolder(View view, QueueRefreshTask task) {
        super(view);
        // The checked lookup throws if the layout lacks this id, so a wrong layout fails when the
        // holder is built, not later on bind.
        View view1 = view.findViewById(2131296886);
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(...)");
        this.label = (TextView) view1;
        view.setClickable(true);
        view.setFocusable(true);
        view.setOnClickListener(new NavigationClickListener(5, task));
    }
}
