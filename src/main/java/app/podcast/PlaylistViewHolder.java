/*
 * Holder for a playlist row that finds its title TextView once at construction;
 * checkNotNullExpressionValue throws if that lookup returns null.
 */
package app.podcast;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import r1.RecyclerViewHolder;

public final class PlaylistViewHolder extends RecyclerViewHolder {
    public final TextView titleView;

    public PlaylistViewHolder(View view) {
        super(view);
        View titleFound = view.findViewById(2131296399);
        Intrinsics.checkNotNullExpressionValue(titleFound, "findViewById(...)");
        this.titleView = (TextView) titleFound;
    }
}
