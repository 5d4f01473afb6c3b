package r1;

import androidx.recyclerview.widget.ItemTouchHelper;

/** ItemTouchHelper; r() starts a drag of the given row. */
public class s_2 extends ItemTouchHelper {
    public s_2(q_2 callback) {
        super(callback);
    }

    public final void r(c0_2 viewHolder) {
        startDrag(viewHolder);
    }
}
