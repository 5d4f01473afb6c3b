/*
 * Adds nothing to RecyclerView.ViewHolder; it only passes the item view up to it.
 */
package r1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder under the short name its subclasses, the adapters (D_2) and the touch callbacks (q_2) use. */
public class c0_2 extends RecyclerView.ViewHolder {
    public c0_2(View itemView) {
        super(itemView);
    }
}
