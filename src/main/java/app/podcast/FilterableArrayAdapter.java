/*
 * Array adapter over a suggestion list, drawn with the item_filter_suggestion layout, that hands
 * out one ItemFilter built around itself from getFilter(), so every filtering request shares that
 * single filter.
 */
package app.podcast;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

import checks.NullChecks;
import com.ralbelix.bbcradioplayer.R;

public final class FilterableArrayAdapter extends ArrayAdapter {
    public final List items;
    public final ItemFilter filter;

    public FilterableArrayAdapter(Context context, List items) {
        super(context, R.layout.item_filter_suggestion, items);
        NullChecks.checkParameterNotNull(items, "items");
        this.items = items;
        this.filter = new ItemFilter(this);
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }
}
