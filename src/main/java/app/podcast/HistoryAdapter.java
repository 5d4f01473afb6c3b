package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.bbcradioplayer.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * The listening history, newest first: title, podcast and when it was played. A tap plays the
 * entry (primaryAction), a tap on its image opens it (secondaryAction).
 */
public final class HistoryAdapter extends r1.D_2 {
    public List items;
    public final Function3 primaryAction;
    public final Function3 secondaryAction;

    public HistoryAdapter(List items, Function3 primaryAction, Function3 secondaryAction) {
        this.items = items;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void g(r1.c0_2 viewHolder, int position) {
        EntryViewHolder holder = (EntryViewHolder) viewHolder;
        HistoryEntry entry = (HistoryEntry) this.items.get(position);
        holder.titleView.setText(entry.title);
        holder.subtitleView.setText(entry.podcastTitle + " · " + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(entry.playedAtMs)));
        holder.actionView.setVisibility(View.GONE);
        Episode episode = new Episode(entry.id, entry.title, entry.description, entry.audioUrl, entry.imageUrl, entry.pubDate, entry.durationMins, entry.podcastId);
        holder.itemView.setOnClickListener(new EpisodeClickListener(this, episode, entry, 0));
        holder.imageView.setOnClickListener(new EpisodeClickListener(this, episode, entry, 1));
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_entry, parent, false);
        return new EntryViewHolder(view);
    }
}
