package app.podcast;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds one episode row's views, each looked up once here so binding does not search the row
 * again.
 */
public final class EpisodeViewHolder8 extends r1.c0_2 {
    public final TextView titleView;
    public final TextView dateView;
    public final TextView summaryView;
    public final TextView durationView;
    public final TextView ratingView;
    public final LinearProgressIndicator progressBar;
    public final TextView statusView;
    public final ImageView artworkView;
    public final View playedIndicator;
    public final ImageButton menuButton;
    public final CheckBox selectCheckBox;
    public final View dividerView;
    public final View contentView;

    /**
     * Each id must point at the cast widget type or this throws ClassCastException. An id missing
     * from the row layout leaves that field null.
     */
    public EpisodeViewHolder8(View view) {
        super(view);
        View titleFound = view.findViewById(2131296495);
        this.titleView = (TextView) titleFound;
        View dateFound = view.findViewById(2131296482);
        this.dateView = (TextView) dateFound;
        this.summaryView = (TextView) view.findViewById(2131296489);
        View durationFound = view.findViewById(2131296481);
        this.durationView = (TextView) durationFound;
        this.ratingView = (TextView) view.findViewById(2131296484);
        View progressFound = view.findViewById(2131296490);
        this.progressBar = (LinearProgressIndicator) progressFound;
        this.statusView = (TextView) view.findViewById(2131296488);
        this.artworkView = (ImageView) view.findViewById(2131296483);
        this.playedIndicator = view.findViewById(2131296487);
        this.menuButton = (ImageButton) view.findViewById(2131296486);
        this.selectCheckBox = (CheckBox) view.findViewById(2131296491);
        this.dividerView = view.findViewById(2131296494);
        this.contentView = view.findViewById(2131296485);
    }
}
