/*
 * Routes each ItemTouchHelper.Callback method through a final override to a short-named method.
 * Subclasses must supply d for movement flags, j for moves and l for swipes; a, g, i and k default
 * to ItemTouchHelper.Callback's own behaviour. Each override casts holders to c0_2, so every
 * holder reaching this callback must be one.
 */
package r1;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** ItemTouchHelper.Callback whose callbacks go to the short-named methods its subclasses override. */
public abstract class q_2 extends ItemTouchHelper.Callback {
    public void a(RecyclerView recyclerView, c0_2 viewHolder) {
        // Calls the parent's clearView directly; calling clearView here instead would loop back
        // into a forever.
        super.clearView(recyclerView, viewHolder);
    }

    public abstract int d(RecyclerView recyclerView, c0_2 viewHolder);

    public boolean g() {
        // Uses the parent's default long-press setting unless a subclass overrides g.
        return super.isLongPressDragEnabled();
    }

    public void i(Canvas canvas, RecyclerView recyclerView, c0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public abstract boolean j(RecyclerView recyclerView, c0_2 viewHolder, c0_2 target);

    public void k(c0_2 viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    public abstract void l(c0_2 viewHolder);

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        a(recyclerView, (c0_2) viewHolder);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return d(recyclerView, (c0_2) viewHolder);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return g();
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        i(canvas, recyclerView, (c0_2) viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both holders are cast, so the drop target must be a c0_2 too.
        return j(recyclerView, (c0_2) viewHolder, (c0_2) target);
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        k((c0_2) viewHolder, actionState);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is dropped; l receives only the swiped holder.
        l((c0_2) viewHolder);
    }
}
