/*
 * Binds each saved search to a row showing its name, its query and a bell whose icon follows
 * notificationsEnabled. Every bind attaches four new ActionClickListener2 instances carrying the
 * search and an action kind: 0 for the row, 1 for the bell, 2 for edit and 3 for delete. These
 * route back to the callbacks held here. The items list is public and read on each count and bind,
 * so a replaced list shows once rows are bound again.
 */
package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;

import java.util.List;

/** The saved searches: a tap opens one; its row has a notification bell, edit and delete. */
public final class SavedSearchAdapter extends r1.D_2 {
    public List items;
    public final E4.l_2 onSearchClick;
    public final E4.p_2 onToggleNotifications;
    public final E4.l_2 onEditClick;
    public final E4.l_2 onDeleteClick;

    public SavedSearchAdapter(List items, E4.l_2 onSearchClick, E4.p_2 onToggleNotifications, E4.l_2 onEditClick, E4.l_2 onDeleteClick) {
        this.items = items;
        this.onSearchClick = onSearchClick;
        this.onToggleNotifications = onToggleNotifications;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void g(r1.c0_2 viewHolder, int position) {
        View row = viewHolder.itemView;
        SavedSearch search = (SavedSearch) this.items.get(position);
        ((TextView) row.findViewById(R.id.saved_search_name)).setText(search.name);
        ((TextView) row.findViewById(R.id.saved_search_query)).setText(search.query);
        ImageView bell = (ImageView) row.findViewById(R.id.saved_search_notify);
        // The icon is set on every bind, so a reused row never keeps the previous search's bell.
        bell.setImageResource(search.notificationsEnabled ? R.drawable.library_bell_on : R.drawable.library_bell_off);
        row.setOnClickListener(new ActionClickListener2(this, search, 0));
        bell.setOnClickListener(new ActionClickListener2(this, search, 1));
        row.findViewById(R.id.saved_search_edit).setOnClickListener(new ActionClickListener2(this, search, 2));
        row.findViewById(R.id.saved_search_delete).setOnClickListener(new ActionClickListener2(this, search, 3));
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching, leaving the parent to place them.
        return new r1.c0_2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_search, parent, false));
    }
}
