package app.podcast;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import recycler.EpisodeViewHolder;

// Hands the given view holder to the touch helper, which starts dragging it; every kind does the same.
public final class ViewHolderCallback extends Lambda implements Function1 {
    public final int kind;
    public final ItemTouchHelper adapter;

    /**
     * Arity 1 matches Function1.
     */
    public ViewHolderCallback(ItemTouchHelper adapter, int kind) {
        super(1);
        this.kind = kind;
        this.adapter = adapter;
    }

    /**
     * Every kind starts a drag of the argument the same way. A non-EpisodeViewHolder argument throws
     * ClassCastException, and null fails the not-null check. Unit is returned because Function1
     * must return a value.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) obj;
                Intrinsics.checkNotNullParameter(episodeViewHolder, "viewHolder");
                adapter.startDrag(episodeViewHolder);
                return Unit.INSTANCE;
            }
            case 1: {
                EpisodeViewHolder episodeViewHolder2 = (EpisodeViewHolder) obj;
                Intrinsics.checkNotNullParameter(episodeViewHolder2, "viewHolder");
                adapter.startDrag(episodeViewHolder2);
                return Unit.INSTANCE;
            }
            default: {
                EpisodeViewHolder episodeViewHolder3 = (EpisodeViewHolder) obj;
                Intrinsics.checkNotNullParameter(episodeViewHolder3, "viewHolder");
                adapter.startDrag(episodeViewHolder3);
                return Unit.INSTANCE;
            }
        }
    }
}
