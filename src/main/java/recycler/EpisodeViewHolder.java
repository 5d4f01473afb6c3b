/*
 * Adds nothing to r1.c0_2; it only passes the item view up.
 */
package recycler;

import android.view.View;

/** The view holder under another readable name: the same holder as r1.c0_2. */
public class EpisodeViewHolder extends r1.c0_2 {
    public EpisodeViewHolder(View itemView) {
        super(itemView);
    }
}
