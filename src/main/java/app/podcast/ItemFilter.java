package app.podcast;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The filter of a FilterableArrayAdapter: keeps the items whose text holds the typed text, case
 * ignored; all of them when nothing is typed. The full list is kept from the first filtering, as
 * the adapter shows the kept items in its own list.
 */
public final class ItemFilter extends Filter {
    public final FilterableArrayAdapter adapter;
    private List original;

    public ItemFilter(FilterableArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List all;
        synchronized (this) {
            if (original == null) {
                original = new ArrayList(adapter.items);
            }
            all = new ArrayList(original);
        }
        String typed = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        List kept = new ArrayList();
        for (Object item : all) {
            if (typed.isEmpty() || String.valueOf(item).toLowerCase(Locale.getDefault()).contains(typed)) {
                kept.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = kept;
        results.count = kept.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.addAll((List) results.values);
        adapter.notifyDataSetChanged();
    }
}
