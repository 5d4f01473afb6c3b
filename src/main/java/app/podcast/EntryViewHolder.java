/*
 * Looks up the row's four views once at construction, so binding never searches the layout again.
 */
package app.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;

/** One row of the library lists: image, title, subtitle and a trailing button. */
public final class EntryViewHolder extends r1.c0_2 {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View actionView;

    public EntryViewHolder(View view) {
        super(view);
        // A layout missing one of these ids leaves that field null, and binding code that uses it
        // then throws NullPointerException.
        this.imageView = (ImageView) view.findViewById(R.id.item_image);
        this.titleView = (TextView) view.findViewById(R.id.item_title);
        this.subtitleView = (TextView) view.findViewById(R.id.item_subtitle);
        this.actionView = view.findViewById(R.id.trailing_action);
    }
}
