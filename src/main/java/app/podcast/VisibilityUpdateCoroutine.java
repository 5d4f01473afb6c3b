/*
 * Coroutine body that copies a new result list into the RecyclerView's adapter, when that adapter
 * is a PodcastResultsAdapter, and then switches between the list and the empty view. a copies the
 * task with a new continuation, and i runs that copy's d and returns Unit.
 */
package app.podcast;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class VisibilityUpdateCoroutine extends x4.i_2 implements Function2 {
    public final RecyclerView recyclerView;
    public final List items;
    public final TextView emptyView;

    public VisibilityUpdateCoroutine(RecyclerView recyclerView, List list, TextView textView, Continuation continuation) {
        super(continuation);
        this.recyclerView = recyclerView;
        this.items = list;
        this.emptyView = textView;
    }

    @Override
    public final Continuation a(Object obj, Continuation continuation) {
        return new VisibilityUpdateCoroutine(this.recyclerView, this.items, this.emptyView, continuation);
    }

    @Override
    public final Object d(Object obj) {
        ResultKt.throwOnFailure(obj);
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        PodcastResultsAdapter resultsAdapter = adapter instanceof PodcastResultsAdapter ? (PodcastResultsAdapter) adapter : null;
        if (resultsAdapter != null) {
            List list = this.items;
            // The adapter's own list is replaced in place (cleared, then refilled) and the whole
            // data set is reported changed, since no diff is computed.
            ArrayList arrayList = resultsAdapter.items;
            arrayList.clear();
            arrayList.addAll(list);
            resultsAdapter.notifyDataSetChanged();
        }
        // Visibility follows the adapter's item count after the copy. A missing or different
        // adapter counts as empty, so the list is hidden and the empty view shown (0 is VISIBLE, 8
        // is GONE).
        boolean hasItems = (resultsAdapter != null ? resultsAdapter.items.size() : 0) > 0;
        recyclerView.setVisibility(hasItems ? 0 : 8);
        this.emptyView.setVisibility(hasItems ? 8 : 0);
        return Unit.INSTANCE;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        VisibilityUpdateCoroutine visibilityUpdateCoroutine = (VisibilityUpdateCoroutine) a((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        visibilityUpdateCoroutine.d(unit);
        return unit;
    }
}
