/*
 * Adapter that keeps the full episode list in episodes and the rows actually drawn in shown. Every
 * setter stores its value and calls l, which rebuilds shown and notifies the list, so the rows
 * follow the latest episodes, played set, hidePlayed and selection. Played state comes from the
 * played_ids string set in shared preferences, read on every rebuild and every bind. Clicks are
 * routed to the callbacks at bind time, depending on whether a selection exists.
 */
package app.podcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The podcast detail screen's episode rows: a click plays, the menu button previews, the check box
 * selects (a long click or a click too, once something is chosen); played episodes are dimmed or, with hidePlayed, left out.
 */
public final class EpisodeAdapter2 extends r1.D_2 {
    public final Context context;
    public final E4.l_2 onPlay;
    public final E4.l_2 onPreview;
    public final E4.l_2 onSelect;
    public final E4.l_2 onLongPress;
    public List<Episode> episodes = new ArrayList<>();
    /**
     * Ids of the current episodes, rebuilt from scratch by setEpisodes.
     */
    public final Set<String> episodeIds = new java.util.HashSet<>();
    /** Set once the last page is in; a footer row is drawn while more may come. */
    public boolean isDisplayed;
    public boolean footerShown;
    public final List<Episode> shown = new ArrayList<>();
    public Set<String> selectedIds = Collections.emptySet();
    public boolean hidePlayed;
    public boolean loadingMore;
    public boolean notifyOnChange = true;

    public EpisodeAdapter2(Context context, E4.l_2 onPlay, E4.l_2 onPreview, E4.l_2 onSelect, E4.l_2 onLongPress) {
        this.context = context;
        this.onPlay = onPlay;
        this.onPreview = onPreview;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
    }

    public final void setEpisodes(List<Episode> list) {
        // Copied, so later changes to the caller's list don't affect the rows until setEpisodes is
        // called again.
        episodes = new ArrayList<>(list);
        episodeIds.clear();
        for (Episode e : list) episodeIds.add(e.id);
        l();
    }

    public final void updateDisplayedItems() {
        l();
    }

    public final void setHidePlayed(boolean hide) {
        hidePlayed = hide;
        l();
    }

    public final void setSelectedIds(Set<String> ids) {
        selectedIds = ids;
        l();
    }

    /** Rebuilds the shown rows and redraws. */
    public final void l() {
        Set<String> played = playedIds();
        shown.clear();
        for (Episode e : episodes) {
            // With hidePlayed off every episode is kept; with it on, 10 episodes of which 3 are in
            // played_ids leave 7 rows.
            if (!hidePlayed || !played.contains(e.episodeId)) shown.add(e);
        }
        notifyDataSetChanged();
    }

    private Set<String> playedIds() {
        SharedPreferences prefs = context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE);
        Set<String> ids = prefs.getStringSet("played_ids", null);
        // A missing preference gives an empty set, so nothing counts as played.
        return ids != null ? ids : Collections.<String>emptySet();
    }

    @Override
    public final int a() {
        return shown.size();
    }

    @Override
    public final void g(r1.c0_2 holder, int position) {
        EpisodeViewHolder8 row = (EpisodeViewHolder8) holder;
        Episode episode = shown.get(position);
        row.titleView.setText(episode.title);
        row.dateView.setText(episode.pubDate);
        // A zero or negative duration shows an empty text rather than "0 min".
        row.durationView.setText(episode.durationMins > 0 ? episode.durationMins + " min" : "");
        if (row.summaryView != null) row.summaryView.setText(X2.c2_2.a(episode.description));
        boolean played = playedIds().contains(episode.episodeId);
        if (row.playedIndicator != null) row.playedIndicator.setVisibility(played ? View.VISIBLE : View.GONE);
        // When hidePlayed is off, played rows stay in the list at 60% opacity.
        row.itemView.setAlpha(played ? 0.6f : 1f);
        // Read at bind time; setSelectedIds rebinds every row through l, so rows switch between
        // play and select as soon as the first id is chosen or the last is removed.
        boolean selecting = !selectedIds.isEmpty();
        if (row.selectCheckBox != null) {
            // Always shown: a tick starts the selection (a long press only adds to one).
            row.selectCheckBox.setVisibility(View.VISIBLE);
            row.selectCheckBox.setChecked(selectedIds.contains(episode.episodeId));
            row.selectCheckBox.setOnClickListener(v -> onSelect.b(episode));
        }
        row.itemView.setOnClickListener(v -> (selecting ? onSelect : onPlay).b(episode));
        row.itemView.setOnLongClickListener(v -> {
            onLongPress.b(episode);
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
        if (row.menuButton != null) row.menuButton.setOnClickListener(v -> onPreview.b(episode));
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder8(LayoutInflater.from(context).inflate(R.layout.item_podcast_episode, parent, false));
    }
}
