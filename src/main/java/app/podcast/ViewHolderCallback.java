package app.podcast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import r1.s_2;
import recycler.EpisodeViewHolder;

// Hands the given view holder to the touch helper, which starts dragging it; every kind does the same.
public final class ViewHolderCallback extends Lambda implements Function1 {
    public final int kind;
    public final s_2 adapter;

    /**
     * Arity 1 matches Function1.
     */
    public ViewHolderCallback(s_2 adapter, int kind) {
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
                adapter.r(episodeViewHolder);
                return Unit.INSTANCE;
            }
            case 1: {
                EpisodeViewHolder episodeViewHolder2 = (EpisodeViewHolder) obj;
                Intrinsics.checkNotNullParameter(episodeViewHolder2, "viewHolder");
                adapter.r(episodeViewHolder2);
                return Unit.INSTANCE;
            }
            default: {
                EpisodeViewHolder episodeViewHolder3 = (EpisodeViewHolder) obj;
                Intrinsics.checkNotNullParameter(episodeViewHolder3, "viewHolder");
                adapter.r(episodeViewHolder3);
                return Unit.INSTANCE;
            }
        }
    }
}
