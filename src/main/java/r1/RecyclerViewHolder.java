/*
 * Adds nothing to c0_2; it only passes the item view up.
 */
package r1;

import android.view.View;

/** The view holder under its readable name: the same holder as c0_2. */
public class RecyclerViewHolder extends c0_2 {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
