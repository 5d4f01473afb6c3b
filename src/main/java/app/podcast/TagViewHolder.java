/*
 * Holds a tag row's title, icon, play button and menu button. Each is looked up once by id when
 * the holder is built, so binding can reuse the references without searching the view again.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.ralbelix.bbcradioplayer.R;

public final class TagViewHolder extends r1.c0_2 {
    public final TextView titleView;
    public final ImageView iconView;
    public final View playButton;
    public final View menuButton;

    public TagViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tag_title);
        this.iconView = (ImageView) view.findViewById(R.id.tag_icon);
        this.playButton = view.findViewById(R.id.tag_play);
        this.menuButton = view.findViewById(R.id.tag_menu);
    }
}
