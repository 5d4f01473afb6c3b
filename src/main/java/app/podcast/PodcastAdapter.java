/*
 * RecyclerView adapter that shows Playlist entries as rows, each with a name, an episode count,
 * and play and remove buttons. Each bind attaches three RowClickListener instances that pass the
 * row's playlist to the matching callback: a row tap goes to onFavoriteClick, play to onPlayClick
 * and remove to onRemoveClick. items is public and mutable, so code that replaces or changes it
 * must notify the adapter itself.
 */
package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public final MainActivityAction onFavoriteClick;
    public final MainActivityAction onPlayClick;
    public final MainActivityAction onRemoveClick;

    public PodcastAdapter(ArrayList items, MainActivityAction onFavoriteClick, MainActivityAction onPlayClick, MainActivityAction onRemoveClick) {
        this.items = items;
        this.onFavoriteClick = onFavoriteClick;
        this.onPlayClick = onPlayClick;
        this.onRemoveClick = onRemoveClick;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PodcastViewHolder podcastViewHolder = (PodcastViewHolder) viewHolder;
        // Every element of items must be a Playlist, or this cast fails during binding.
        Playlist podcast = (Playlist) this.items.get(position);
        podcastViewHolder.titleView.setText(podcast.name);
        int episodeCount = podcast.episodeCount;
        // Example: 1 gives "1 episode", 0 gives "0 episodes" and 12 gives "12 episodes".
        podcastViewHolder.subtitleView.setText(episodeCount == 1 ? "1 episode" : episodeCount + " episodes");
        RowClickListener onClickListener = new RowClickListener(this, podcast, 0);
        podcastViewHolder.itemView.setOnClickListener(onClickListener);
        // Default playlists hide both buttons, but the row tap stays active and listeners are
        // still attached to the hidden buttons.
        podcastViewHolder.playButton.setVisibility(podcast.isDefault ? View.GONE : View.VISIBLE);
        podcastViewHolder.removeButton.setVisibility(podcast.isDefault ? View.GONE : View.VISIBLE);
        // New listeners are set on every bind because a recycled holder would otherwise keep the
        // previous row's playlist.
        podcastViewHolder.playButton.setOnClickListener(new RowClickListener(this, podcast, 1));
        podcastViewHolder.removeButton.setOnClickListener(new RowClickListener(this, podcast, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates without attaching, leaving the RecyclerView to add the row to its parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_podcast, parent, false);
        Intrinsics.checkNotNull(view);
        return new PodcastViewHolder(view);
    }
}
