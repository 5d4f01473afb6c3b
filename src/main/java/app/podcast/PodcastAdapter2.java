/*
 * Binds a list of Podcast objects to item_podcast rows, showing each title and its description,
 * with a star prefix when the podcast's id is in favourites. updatePodcasts and updateFavourites
 * replace their collection and redraw every row, while addPodcasts appends and notifies only the
 * new range. A row click goes to onClick and a long click to handler. The optional play and remove
 * buttons go to ItemClickListener with a tag.
 */
package app.podcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Rows of podcasts (title, description) that open on a click; favourites are marked in the subtitle. */
public final class PodcastAdapter2 extends RecyclerView.Adapter<PodcastViewHolder> {
    public final Context context;
    public final Function1 onClick;
    public final boolean showActions;
    /**
     * Raw list: every element must be a Podcast, because onBindViewHolder casts it and throws
     * ClassCastException otherwise.
     */
    public final List items = new ArrayList();
    /**
     * Holds podcast ids that are compared against Podcast.id; a duplicate id collapses into one
     * entry.
     */
    public final Set favourites = new HashSet();
    /** Called with (podcast, tag) by the row buttons. */
    public Lambda listener;
    /** Called with the podcast on a long click. */
    public Function1 handler = item -> kotlin.Unit.INSTANCE;

    public PodcastAdapter2(Context context, Function1 onClick, boolean showActions, int flags) {
        this.context = context;
        this.onClick = onClick;
        this.showActions = showActions;
    }

    public final void n(List podcasts) {
        updatePodcasts(podcasts);
    }

    public final void updatePodcasts(List podcasts) {
        items.clear();
        items.addAll(podcasts);
        notifyDataSetChanged();
    }

    /**
     * Example: with 20 rows, adding 5 notifies an insert of 5 at position 20, so only rows 20 to
     * 24 bind. An empty list notifies a zero-length range.
     */
    public final void addPodcasts(List podcasts) {
        int start = items.size();
        items.addAll(podcasts);
        notifyItemRangeInserted(start, podcasts.size());
    }

    public final void updateFavourites(Collection ids) {
        favourites.clear();
        favourites.addAll(ids);
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PodcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PodcastViewHolder(LayoutInflater.from(context).inflate(R.layout.item_podcast, parent, false));
    }

    @Override
    public void onBindViewHolder(PodcastViewHolder holder, int position) {
        Podcast podcast = (Podcast) items.get(position);
        holder.titleView.setText(podcast.title);
        // Example: a favourite whose description is "Daily news" shows "★ Daily news"; any other
        // podcast shows the description unchanged.
        holder.subtitleView.setText(favourites.contains(podcast.id) ? "★ " + podcast.podcastDescription : podcast.podcastDescription);
        // With showActions false both buttons are GONE, though their listeners are still attached
        // below on each bind.
        holder.playButton.setVisibility(showActions ? View.VISIBLE : View.GONE);
        holder.removeButton.setVisibility(showActions ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind, so a recycled holder always acts on the podcast
        // now at its position.
        holder.playButton.setOnClickListener(new ItemClickListener(this, podcast, "play", 0));
        holder.removeButton.setOnClickListener(new ItemClickListener(this, podcast, "remove", 1));
        holder.itemView.setOnClickListener(v -> onClick.invoke(podcast));
        holder.itemView.setOnLongClickListener(v -> {
            handler.invoke(podcast);
            // Returning true consumes the long press, so the row's ordinary click does not fire as
            // well.
            return true;
        });
    }

    // The change notifications under the short names callers use
    public final r1.E_2 a = new r1.E_2(this);

    /** Redraws every row (PodcastTagClickHandler, after a tag is added). */
    public final void d() {
        notifyDataSetChanged();
    }
}
