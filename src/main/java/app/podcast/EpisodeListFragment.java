/*
 * Sets up one episode row in a list. The constructor looks up the row's child views once, stores
 * the play, open, item-click and long-click callbacks, and attaches listeners to the row, title,
 * subtitle, play button and optional checkbox. The row, title, subtitle and checkbox listeners are
 * EpisodeClickListener4 or EpisodeLongClickListener2 instances tagged 0, 1, 2 and 3. Each is given
 * this holder, whose public fields expose the callbacks and currentEpisode to it. A missing
 * required view makes construction fail; optional views stay null.
 */
package app.podcast;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralbelix.bbcradioplayer.R;

import app.ui.SnackbarAction;
import app.work.AdapterClickListener;
import functions.ItemCallback;
import kotlin.jvm.internal.Intrinsics;
import recycler.EpisodeViewHolder;

public final class EpisodeListFragment extends EpisodeViewHolder {
    public final CheckBox checkBox;
    /**
     * Starts null because the constructor never sets it, so code reading it must allow for null
     * until it is assigned.
     */
    public Episode currentEpisode;
    public final TextView titleView;
    public final LinearProgressIndicator progressView;
    public final TextView durationView;
    public final TextView statusView;
    public final MaterialButton playButton;
    /**
     * May be null: unlike the play and open callbacks, the constructor does not null-check it.
     */
    public final ItemCallback onEpisodeLongClick;
    /**
     * Holds the constructor's onOpenFull callback.
     */
    public final EpisodeActionLambda onEpisodeClick;
    public final TextView subtitleView;
    public final TextView dateView;
    /**
     * Holds the constructor's onItemClick callback and may be null.
     */
    public final ItemCallback clickInterceptor;
    public final ImageView imageView;
    /**
     * Fixed at 2 for every instance of this class.
     */
    public final int mode;
    public final View overflowView;
    public final EpisodeActionLambda playClick;
    public final TextView timeView;

    public EpisodeListFragment(View view, EpisodeActionLambda onPlayClick, EpisodeActionLambda onOpenFull, ItemCallback onItemClick, ItemCallback onItemLongClick) {
        super(view);
        // Only these two callbacks are required; the item click and long-click callbacks are
        // stored without checks.
        Intrinsics.checkNotNullParameter(onPlayClick, "onPlayClick");
        Intrinsics.checkNotNullParameter(onOpenFull, "onOpenFull");
        this.playClick = onPlayClick;
        this.onEpisodeClick = onOpenFull;
        this.clickInterceptor = onItemClick;
        this.onEpisodeLongClick = onItemLongClick;
        // Title, subtitle, progress bar, date, status and play button are required: a missing id
        // throws here and the holder is never built.
        View viewFindViewById = view.findViewById(R.id.item_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.item_subtitle);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.subtitleView = (TextView) viewFindViewById2;
        // Extra info, duration, image, checkbox and overflow are looked up without checks and are
        // null when the layout lacks them.
        this.timeView = (TextView) view.findViewById(R.id.extra_info);
        View viewFindViewById3 = view.findViewById(R.id.download_progress);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.progressView = (LinearProgressIndicator) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.item_date);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.dateView = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.item_status);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.statusView = (TextView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.action_play);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.playButton = (MaterialButton) viewFindViewById6;
        this.durationView = (TextView) view.findViewById(R.id.item_duration);
        this.imageView = (ImageView) view.findViewById(R.id.item_image);
        this.checkBox = (CheckBox) view.findViewById(R.id.item_check);
        this.overflowView = view.findViewById(R.id.item_overflow);
        this.mode = 2;
        // The play button has its own click listener, so taps on it go there and not to the row
        // listener set below.
        playButton.setOnClickListener(new SnackbarAction(3, this, new AdapterClickListener(1, this)));
        view.setOnClickListener(new EpisodeClickListener4(this, 0));
        view.setOnLongClickListener(new EpisodeLongClickListener2(this, 0));
        // Title and subtitle are made clickable so that they handle their own taps with tags 1 and
        // 2, instead of leaving them to the row listener tagged 0.
        titleView.setClickable(true);
        titleView.setFocusable(true);
        titleView.setOnClickListener(new EpisodeClickListener4(this, 1));
        titleView.setOnLongClickListener(new EpisodeLongClickListener2(this, 1));
        subtitleView.setClickable(true);
        subtitleView.setFocusable(true);
        subtitleView.setOnClickListener(new EpisodeClickListener4(this, 2));
        subtitleView.setOnLongClickListener(new EpisodeLongClickListener2(this, 2));
        CheckBox checkBox = this.checkBox;
        // The checkbox is optional, so its listener (tag 3) is attached only when the layout has
        // one. It gets no long-click listener.
        if (checkBox != null) {
            checkBox.setOnClickListener(new EpisodeClickListener4(this, 3));
        }
    }
}
