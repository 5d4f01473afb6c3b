/*
 * Holder for an episode row. It looks up the row's child views once at construction so that
 * binding code can reuse them without repeated searches.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.jvm.internal.Intrinsics;
import r1.RecyclerViewHolder;
import com.ralbelix.bbcradioplayer.R;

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

    /**
     * The title, subtitle, status and progress lookups are required: checkNotNullExpressionValue
     * throws if the layout lacks them. The other five fields may be null, so callers must check
     * them before use.
     */
    public EpisodeViewHolder(View view) {
        super(view);
        View titleFound = view.findViewById(R.id.episode_title);
        Intrinsics.checkNotNullExpressionValue(titleFound, "findViewById(...)");
        this.titleView = (TextView) titleFound;
        // subtitleView is bound to the episode_date view.
        View subtitleFound = view.findViewById(R.id.episode_date);
        Intrinsics.checkNotNullExpressionValue(subtitleFound, "findViewById(...)");
        this.subtitleView = (TextView) subtitleFound;
        // dateView is bound to episode_summary, and sizeView below to episode_rating; go by these
        // ids, not the field names, when changing what they show.
        this.dateView = (TextView) view.findViewById(R.id.episode_summary);
        View statusFound = view.findViewById(R.id.episode_duration);
        Intrinsics.checkNotNullExpressionValue(statusFound, "findViewById(...)");
        this.statusView = (TextView) statusFound;
        this.sizeView = (TextView) view.findViewById(R.id.episode_rating);
        View progressFound = view.findViewById(R.id.episode_progress);
        Intrinsics.checkNotNullExpressionValue(progressFound, "findViewById(...)");
        this.progressBar = (LinearProgressIndicator) progressFound;
        this.descriptionView = (TextView) view.findViewById(R.id.episode_description);
        this.imageView = (ImageView) view.findViewById(R.id.episode_artwork);
        this.actionView = view.findViewById(R.id.episode_played);
    }
}
