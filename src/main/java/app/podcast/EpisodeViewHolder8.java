/*
 * Holds the child views of one episode row, looked up once by resource id from the row view passed
 * in. Binding code can then set titles, dates, progress, artwork, the menu button and the
 * selection checkbox through these fields without repeating lookups for every item.
 */
package app.podcast;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ralbelix.bbcradioplayer.R;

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
     * Each lookup searches the row's view tree by id; if the layout has no view with that id,
     * findViewById returns null and the field stays null. If the view found is not of the cast
     * type, construction fails with ClassCastException.
     */
    public EpisodeViewHolder8(View view) {
        super(view);
        View titleFound = view.findViewById(R.id.episode_title);
        this.titleView = (TextView) titleFound;
        View dateFound = view.findViewById(R.id.episode_date);
        this.dateView = (TextView) dateFound;
        this.summaryView = (TextView) view.findViewById(R.id.episode_summary);
        View durationFound = view.findViewById(R.id.episode_duration);
        this.durationView = (TextView) durationFound;
        this.ratingView = (TextView) view.findViewById(R.id.episode_rating);
        View progressFound = view.findViewById(R.id.episode_progress);
        this.progressBar = (LinearProgressIndicator) progressFound;
        // statusView is filled from the episode_description id, so it holds the description view
        // despite its field name.
        this.statusView = (TextView) view.findViewById(R.id.episode_description);
        this.artworkView = (ImageView) view.findViewById(R.id.episode_artwork);
        // These three are kept as plain View with no cast, so the layout may use any view type for
        // them.
        this.playedIndicator = view.findViewById(R.id.episode_played);
        this.menuButton = (ImageButton) view.findViewById(R.id.episode_menu);
        this.selectCheckBox = (CheckBox) view.findViewById(R.id.episode_select);
        this.dividerView = view.findViewById(R.id.episode_divider);
        this.contentView = view.findViewById(R.id.episode_content);
    }
}
