/*
 * Turns a long press on a list row into a call on that row's handler. Kind 0 resolves the holder's
 * current adapter position and passes the PodcastAdapter2 item there to the adapter's handler.
 * Every other kind passes the fixed EpisodeEntry to the EntryAdapter's forwarder.
 */
package app.podcast;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Long-click handler shared by two lists; `kind` selects which one.
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * For kind 0, owner is a PodcastViewHolder and payload a PodcastAdapter2. For any other kind,
     * they are an EntryAdapter and a EpisodeEntry.
     */
    public ItemLongClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                PodcastViewHolder holder = (PodcastViewHolder) owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                PodcastAdapter2 adapter = (PodcastAdapter2) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$1");

                // -1 is RecyclerView.NO_POSITION, for example during removal. The size check skips
                // stale positions after the list shrinks. The press is consumed with true even
                // when nothing is invoked.
                int position = holder.getAbsoluteAdapterPosition();
                if (position != -1 && position < adapter.items.size()) {
                    Object item = adapter.items.get(position);
                    adapter.handler.invoke(item);
                }
                return true;
            }
            default: {
                EntryAdapter adapter = (EntryAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                EpisodeEntry e = (EpisodeEntry) payload;
                Intrinsics.checkNotNullParameter(e, "$e");
                // Returns false when no forwarder is set, so the press is not consumed and the
                // view's default long-click handling can run.
                boolean z = false;
                EntryForwarder entryForwarder = adapter.forwarder;
                if (entryForwarder != null) {
                    entryForwarder.invoke(e);
                    z = true;
                }
                return z;
            }
        }
    }
}
