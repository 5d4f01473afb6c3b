/*
 * Routes each RecyclerView.Adapter callback through a final override to a short-named method, so
 * subclasses must implement a, g and i and may override f and j. Field a wraps this same adapter
 * for change notifications.
 */
package r1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.Adapter whose callbacks go to the short-named methods the app's adapters override. */
public abstract class D_2 extends RecyclerView.Adapter<c0_2> {
    public final E_2 a = new E_2(this);

    public abstract int a();

    public abstract void g(c0_2 holder, int position);

    public abstract c0_2 i(ViewGroup parent, int viewType);

    /**
     * The attach and detach hooks do nothing unless a subclass overrides them.
     */
    public void f(RecyclerView recyclerView) {
    }

    public void j(RecyclerView recyclerView) {
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(c0_2 holder, int position) {
        g(holder, position);
    }

    @Override
    public final c0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return i(parent, viewType);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        f(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        j(recyclerView);
    }
}
