package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the title, icon, play and menu views of one tag row; they are looked up once when the
 * holder is created.
 */
public final class TagViewHolder extends r1.c0_2 {
    public final TextView titleView;
    public final ImageView iconView;
    public final View playButton;
    public final View menuButton;

    public TagViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(2131296808);
        this.iconView = (ImageView) view.findViewById(2131296807);
        this.playButton = view.findViewById(2131296806);
        this.menuButton = view.findViewById(2131296805);
    }
}
