/*
 * Drag-to-reorder behaviour for a station list. While a row is dragged it is lifted and slightly
 * enlarged; each move shifts the dragged item through the adapter's items list to the target
 * position; on release the row is restored. The adapter is read through the shared $host reference
 * at move time, so it may be assigned after this callback is created but must be set before the
 * first move.
 */
package app.podcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.MainActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ReorderCallback extends r1.q_2 {
    public final kotlin.jvm.internal.Ref.ObjectRef $host;
    public final MainActivity $this_enableReorderDragAndDrop;

    public ReorderCallback(kotlin.jvm.internal.Ref.ObjectRef objectRef, MainActivity mainActivity) {
        this.$host = objectRef;
        this.$this_enableReorderDragAndDrop = mainActivity;
    }

    @Override
    public final boolean g() {
        return false;
    }

    @Override
    public final int d(RecyclerView recyclerView, r1.c0_2 viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Fixed flags from makeMovementFlags(3, 0): both the drag and swipe behaviour come from these two
        // values alone, whatever the row or list.
        return makeMovementFlags(3, 0);
    }

    @Override
    public final void k(r1.c0_2 viewHolder, int actionState) {
        // Only actionState 2 gets the lifted look, and a null holder is ignored. The scale, alpha
        // and elevation set here are all undone in a.
        if (actionState == 2 && viewHolder != null) {
            View itemView = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            itemView.bringToFront();
            itemView.animate().scaleX(1.02f).scaleY(1.02f).alpha(0.98f).setDuration(120).start();
            // 16dp converted to pixels, for example 48px at density 3.
            itemView.setElevation(16.0f * this.$this_enableReorderDragAndDrop.getResources().getDisplayMetrics().density);
        }
    }

    @Override
    public final void a(RecyclerView recyclerView, r1.c0_2 viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.a(recyclerView, viewHolder);
        View itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        itemView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(150).start();
        itemView.setElevation(0.0f);
    }

    @Override
    public final boolean j(RecyclerView recyclerView, r1.c0_2 source, r1.c0_2 target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(source, "source");
        int from = source.getAbsoluteAdapterPosition();
        int to = target.getAbsoluteAdapterPosition();
        Object obj = this.$host.element;
        if (obj != null) {
            StationListAdapter adapter = (StationListAdapter) obj;
            ArrayList items = adapter.items;
            // Move the dragged item step by step by swapping neighbours
            if (from < to) {
                // Downward example: from 1 to 3 swaps 1 with 2, then 2 with 3. The dragged item
                // ends at 3 and the two items in between move up one place.
                int i = from;
                while (i < to) {
                    MediaItem current = (MediaItem) items.get(i);
                    int next = i + 1;
                    items.set(i, items.get(next));
                    items.set(next, current);
                    i = next;
                }
            } else {
                // Upward example: from 4 to 1 gives targetIdx 2, then swaps 4 with 3, 3 with 2 and
                // 2 with 1, stopping when i2 reaches 2. When from equals to, targetIdx is greater
                // than from and no swap runs.
                int targetIdx = to + 1;
                if (targetIdx <= from) {
                    int i2 = from;
                    while (true) {
                        MediaItem current2 = (MediaItem) items.get(i2);
                        int prev = i2 - 1;
                        items.set(i2, items.get(prev));
                        items.set(prev, current2);
                        if (i2 == targetIdx) {
                            break;
                        }
                        i2--;
                    }
                }
            }
            // The list is already reordered by the time the adapter gets from and to. Every move
            // that reaches here returns true.
            adapter.a.c(from, to);
            adapter.onStationClick.c();
            return true;
        }
        // With no adapter in $host, the move throws UninitializedPropertyAccessException naming
        // "adapter".
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public final void l(r1.c0_2 viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
