package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.jvm.internal.Intrinsics;
import r1.RecyclerViewHolder;

/**
 * Caches the views of an episode row once, when the holder is made.
 */
public final class EpisodeViewHolder extends RecyclerViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView statusView;
    public final TextView sizeView;
    public final LinearProgressIndicator progressBar;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final View actionView;

    public EpisodeViewHolder(View view) {
        super(view);
        // Title, subtitle, status and progress bar are checked and throw if absent; the other
        // views may be null and callers must check.
        View titleFound = view.findViewById(2131296495);
        Intrinsics.checkNotNullExpressionValue(titleFound, "findViewById(...)");
        this.titleView = (TextView) titleFound;
        View subtitleFound = view.findViewById(2131296482);
        Intrinsics.checkNotNullExpressionValue(subtitleFound, "findViewById(...)");
        this.subtitleView = (TextView) subtitleFound;
        this.dateView = (TextView) view.findViewById(2131296489);
        View statusFound = view.findViewById(2131296481);
        Intrinsics.checkNotNullExpressionValue(statusFound, "findViewById(...)");
        this.statusView = (TextView) statusFound;
        this.sizeView = (TextView) view.findViewById(2131296484);
        View progressFound = view.findViewById(2131296490);
        Intrinsics.checkNotNullExpressionValue(progressFound, "findViewById(...)");
        this.progressBar = (LinearProgressIndicator) progressFound;
        this.descriptionView = (TextView) view.findViewById(2131296488);
        this.imageView = (ImageView) view.findViewById(2131296483);
        this.actionView = view.findViewById(2131296487);
    }
}
