/*
 * Forwards three kinds of change notice to the wrapped adapter, which then redraws only the
 * affected rows.
 */
package r1;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter's change notifications (its data observable) under the short names callers use. */
public final class E_2 {
    private final RecyclerView.Adapter adapter;

    public E_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public final void c(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Positions are counted from positionStart; e(3, 2) reports new rows at positions 3 and 4.
     */
    public final void e(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void f(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
