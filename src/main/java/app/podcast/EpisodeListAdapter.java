package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.R;

import java.util.List;

/** The station rows of the main list; a tap on a row, its artwork or its star hands the station's id to callback. */
public final class EpisodeListAdapter extends RecyclerView.Adapter<EpisodeViewHolder3> {
    public final List<? extends MediaItem> items;
    public final Object callback;
    public final int mode;

    public EpisodeListAdapter(List<? extends MediaItem> items, Object callback, int mode) {
        this.items = items;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public EpisodeViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder3(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_row, parent, false));
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder3 holder, int position) {
        MediaItem station = items.get(position);
        holder.title.setText(station.title);
        holder.subtitle.setText("");
        // Only the drag mode (0) shows the handle.
        holder.dragHandle.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new StationClickListener(this, station, 0));
        holder.artwork.setOnClickListener(new StationClickListener(this, station, 1));
        holder.favoriteButton.setOnClickListener(new StationClickListener(this, station, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
