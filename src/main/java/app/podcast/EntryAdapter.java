/*
 * Adapter that wraps each EpisodeEntry of items in an EntryItem row held in displayItems. refresh
 * rebuilds those rows, so callers that change items must call it before the list shows the change.
 * Binding converts the entry to an Episode and wires the row, image, trailing button and long
 * press to listener objects that carry this adapter and the entry.
 */
package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * The episodes of one playlist. A tap plays the entry (primaryAction), a tap on its image opens it
 * (secondaryAction), unless entryHandler takes the tap; the trailing button goes to entryListener
 * and a long press to forwarder. locked stops drag reordering.
 */
public final class EntryAdapter extends r1.D_2 {
    public ArrayList<EpisodeEntry> items;
    public List<BaseHolder> displayItems = new ArrayList<>();
    public boolean locked;
    public final Function3 primaryAction;
    public final Function3 secondaryAction;
    public EntryForwarder entryHandler;
    public EntryForwarder entryListener;
    public EntryForwarder forwarder;

    public EntryAdapter(ArrayList<EpisodeEntry> items, Function3 primaryAction, Function3 secondaryAction) {
        this.items = items;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        // Built here so a new adapter reports its row count straight away.
        refresh();
    }

    /** Rebuilds the rows from items and redraws them. */
    public final void refresh() {
        ArrayList<BaseHolder> rows = new ArrayList<>();
        for (EpisodeEntry entry : this.items) {
            rows.add(new EntryItem(entry));
        }
        this.displayItems = rows;
        notifyDataSetChanged();
    }

    @Override
    public final int a() {
        // Counts displayItems, not items, so the count lags behind items until refresh runs.
        return this.displayItems.size();
    }

    @Override
    public final void g(r1.c0_2 viewHolder, int position) {
        EntryViewHolder holder = (EntryViewHolder) viewHolder;
        EpisodeEntry entry = ((EntryItem) this.displayItems.get(position)).entry;
        Episode episode = MainActivity.toEpisode(entry);
        holder.titleView.setText(entry.title);
        holder.subtitleView.setText(entry.podcastTitle);
        // One ActionLambda is shared by the row and image listeners, which differ only by their
        // last argument, 0 or 1.
        ActionLambda suppressClick = new ActionLambda(2, this, entry);
        holder.itemView.setOnClickListener(new EpisodeClickListener3(suppressClick, this, episode, entry, 0));
        holder.imageView.setOnClickListener(new EpisodeClickListener3(suppressClick, this, episode, entry, 1));
        holder.actionView.setOnClickListener(new ClickHandler(this, entry, 1));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(1, this, entry));
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        // The parent only supplies layout parameters; the row is not attached here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_entry, parent, false);
        return new EntryViewHolder(view);
    }
}
