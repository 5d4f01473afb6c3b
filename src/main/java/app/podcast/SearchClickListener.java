/*
 * Keeps the owning adapter and the query captured for one row. Each click passes that same query,
 * unchanged, to the adapter callback picked by kind.
 */
package app.podcast;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener for a tag row; kind 0 opens the tag, kind 1 hands it to the host (its play
 * button), and any other kind opens its menu.
 */
public final class SearchClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 reaches the menu callback.
     */
    public final int kind;
    public final TagListAdapter owner;
    public final String query;

    public SearchClickListener(TagListAdapter owner, String query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TagListAdapter this$0 = owner;
                // The null checks run only at click time, so a null owner or query passed to the
                // constructor fails only when the row is clicked.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String query = this.query;
                Intrinsics.checkNotNullParameter(query, "$query");
                this$0.onTagClick.b(query);
                return;
            }
            case 1: {
                TagListAdapter this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String query = this.query;
                Intrinsics.checkNotNullParameter(query, "$query");
                this$0.host.b(query);
                return;
            }
            default: {
                TagListAdapter this$0 = owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String query = this.query;
                Intrinsics.checkNotNullParameter(query, "$query");
                this$0.onTagMenu.b(query);
                return;
            }
        }
    }
}
