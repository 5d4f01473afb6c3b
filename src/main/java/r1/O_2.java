/*
 * Routes only scroll events to b; scroll-state changes keep RecyclerView.OnScrollListener's
 * default, which does nothing.
 */
package r1;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.OnScrollListener whose scroll callback goes to b(). */
public abstract class O_2 extends RecyclerView.OnScrollListener {
    public abstract void b(RecyclerView recyclerView, int dx, int dy);

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }
}
