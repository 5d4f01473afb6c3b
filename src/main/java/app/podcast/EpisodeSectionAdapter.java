package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode rows in sections: the leading rows, then a played header that opens or closes the played
 * episodes, shown ten at a time with a load-more row for the rest.
 */
public final class EpisodeSectionAdapter extends r1.D_2 {
    public final PodcastDetailFragment fragment;
    public List leadingRows = new ArrayList();
    public List playedEpisodes = new ArrayList();
    public List playedRows = new ArrayList();
    public List rows = new ArrayList();
    public boolean showPlayedSection = true;
    public boolean playedExpanded;
    public int playedVisibleCount;

    public EpisodeSectionAdapter(PodcastDetailFragment fragment) {
        this.fragment = fragment;
    }

    /** Shows ten more played episodes. */
    public final void showMorePlayed() {
        playedVisibleCount = Math.min(playedVisibleCount + 10, playedEpisodes.size());
        rebuildRows();
    }

    /** Rows from the sections as they stand, then a full redraw. */
    public final void rebuildRows() {
        List next = new ArrayList(leadingRows);
        if (showPlayedSection && !playedEpisodes.isEmpty()) {
            int remaining = playedEpisodes.size() - playedVisibleCount;
            next.add(new PlayedSectionHeader(playedEpisodes.size(), playedExpanded, remaining <= 0));
            if (playedExpanded) {
                next.addAll(playedRows.subList(0, Math.min(playedVisibleCount, playedRows.size())));
                if (remaining > 0) {
                    next.add(new PlayedLoadMoreRow(remaining));
                }
            }
        }
        rows = next;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        Object row = rows.get(position);
        return row instanceof EpisodeRow ? 0 : row instanceof PlayedSectionHeader ? 1 : 2;
    }

    @Override
    public final int a() {
        return rows.size();
    }

    @Override
    public final void g(r1.c0_2 holder, int position) {
        Object row = rows.get(position);
        if (row instanceof EpisodeRow) {
            EpisodeListFragment episodeHolder = (EpisodeListFragment) holder;
            Episode episode = ((EpisodeRow) row).episode;
            episodeHolder.currentEpisode = episode;
            episodeHolder.titleView.setText(episode.title);
            episodeHolder.subtitleView.setText(X2.c2_2.a(episode.description));
            episodeHolder.dateView.setText(episode.pubDate);
            episodeHolder.statusView.setText(playedEpisodes.contains(episode) ? "Played" : "");
            episodeHolder.progressView.setVisibility(View.GONE);
        } else if (row instanceof PlayedSectionHeader) {
            PlayedSectionHeader header = (PlayedSectionHeader) row;
            ((TextViewHolder2) holder).textView.setText((header.expanded ? "Hide played (" : "Show played (") + header.count + ")");
        } else {
            ((TextViewHolder2) holder).textView.setText("Load more played (" + ((PlayedLoadMoreRow) row).remainingCount + ")");
        }
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_section_episode, parent, false);
            return new EpisodeListFragment(view, new EpisodeActionLambda(fragment, 0), new EpisodeActionLambda(fragment, 1), null, null);
        }
        View view = inflater.inflate(R.layout.item_listing_name, parent, false);
        return new TextViewHolder2(view, new QueueRefreshTask(this, viewType == 1 ? 0 : 1));
    }
}
