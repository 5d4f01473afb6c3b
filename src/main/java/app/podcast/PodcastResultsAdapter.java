/*
 * Keeps one flat list of mixed rows and maps them to three view types. submitList rebuilds
 * everything, appendEpisodes adds episode rows under a single "Episodes" header, and
 * updateEpisodes swaps the episode part while keeping the podcast rows. Row clicks are handed to
 * the function fields set by the constructors. The second constructor fills both parts from title
 * matches, description matches and (episode, podcast) pairs.
 */
package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Search results: matching podcasts, then an "Episodes" header and the matching episodes. */
public final class PodcastResultsAdapter extends r1.D_2 {
    /** Publication date formats of the feeds, tried in order. */
    public static final List<SimpleDateFormat> DATE_FORMATS = Arrays.asList(
            new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US),
            new SimpleDateFormat("dd MMM yyyy HH:mm:ss Z", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US),
            new SimpleDateFormat("yyyy-MM-dd", Locale.US));
    public static final SimpleDateFormat OUTPUT_FORMAT = new SimpleDateFormat("d MMM yyyy", Locale.UK);

    /**
     * Rows in display order: PodcastItems, then at most one SectionItem, then EpisodeItems. Each
     * row's class decides its view type.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Episode ids whose rows are bound as selected.
     */
    public final Set<String> selection = new LinkedHashSet<>();
    /** Called with the episode on a click. */
    public final Function1 callback;
    /** Called with (episode, podcast) on a long click. */
    public final Function2 onLongClick;
    /** Called with the podcast on a click of its row. */
    public final Function1 onPodcastClick;

    public PodcastResultsAdapter(Function1 callback, Function2 onLongClick, Function1 onPodcastClick) {
        this.callback = callback;
        this.onLongClick = onLongClick;
        this.onPodcastClick = onPodcastClick;
    }

    /** Shows podcasts first, then the episodes under their header. */
    public final void submitList(List results) {
        // The rows are rebuilt from scratch. Non-podcast results pass through appendEpisodes,
        // which drops anything that is not an Episode or an EpisodeItem. Example: [P1, E1, P2]
        // gives P1, P2, the header, then E1.
        items.clear();
        List episodes = new ArrayList();
        for (Object o : results) {
            if (o instanceof Podcast) items.add(new PodcastItem((Podcast) o));
            else episodes.add(o);
        }
        appendEpisodes(episodes);
        notifyDataSetChanged();
    }

    public final void appendEpisodes(List episodes) {
        boolean header = false;
        // A header is added only if none exists, so repeated calls stack episodes under one
        // header; with no episode rows, no header appears.
        for (Object o : items) header |= o instanceof SectionItem;
        for (Object o : episodes) {
            // A bare Episode is wrapped without a podcast, and existing EpisodeItems pass through
            // unchanged.
            Object item = o instanceof Episode ? new EpisodeItem((Episode) o, null) : o;
            if (!(item instanceof EpisodeItem)) continue;
            if (!header) {
                items.add(new SectionItem());
                header = true;
            }
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object item = items.get(position);
        // 0 for a podcast row, 1 for an episode row, and 2 for the SectionItem header; i inflates
        // a layout by these same numbers.
        return item instanceof PodcastItem ? 0 : item instanceof EpisodeItem ? 1 : 2;
    }

    @Override
    public final void g(r1.c0_2 holder, int position) {
        Object item = items.get(position);
        if (item instanceof PodcastItem) {
            Podcast podcast = ((PodcastItem) item).podcast;
            PodcastViewHolder2 row = (PodcastViewHolder2) holder;
            row.titleView.setText(podcast.title);
            row.subtitleView.setText(podcast.podcastDescription);
            // A duration of 0 or less leaves the field blank; 45 shows "45 min".
            row.durationView.setText(podcast.typicalDurationMins > 0 ? podcast.typicalDurationMins + " min" : "");
            List genres = podcast.getGenres();
            // Only the first genre is shown; a null or empty list leaves the field blank.
            row.genreView.setText(genres != null && !genres.isEmpty() ? String.valueOf(genres.get(0)) : "");
            row.itemView.setOnClickListener(new PodcastClickListener2(this, podcast, 0));
            // The long-click listener is attached only when onPodcastOptions is set.
            if (onPodcastOptions != null) row.itemView.setOnLongClickListener(v -> { onPodcastOptions.invoke(podcast); return true; });
        } else if (item instanceof EpisodeItem) {
            EpisodeItem episodeItem = (EpisodeItem) item;
            Episode episode = episodeItem.episode;
            EpisodeViewHolder6 row = (EpisodeViewHolder6) holder;
            row.titleView.setText(episode.title);
            row.dateView.setText(EpisodeViewHolder6.formatDate(episode.pubDate));
            row.durationView.setText(episode.durationMins > 0 ? episode.durationMins + " min" : "");
            if (row.descriptionView != null) row.descriptionView.setText(X2.c2_2.a(episode.description));
            // Selection is keyed by episodeId, so the highlight follows the episode, not the
            // position.
            row.updateSelection(selection.contains(episode.episodeId));
            // A row that knows its podcast goes through episodeClickOverride / onEpisodeClick (MultiClickListener 6).
            row.itemView.setOnClickListener(episodeItem.podcast != null ? new MultiClickListener(this, episode, episodeItem.podcast, 6) : new EpisodeClickListener2(this, episode, 0));
            row.itemView.setOnLongClickListener(new EpisodeLongClickListener(this, episode, episodeItem.podcast));
        } else {
            ((TextView) holder.itemView).setText("Episodes");
        }
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) return new PodcastViewHolder2(this, inflater.inflate(R.layout.item_search_podcast, parent, false));
        if (viewType == 1) return new EpisodeViewHolder6(this, inflater.inflate(R.layout.item_search_episode, parent, false));
        // Any other type gets android's one-line text row, whose root is a TextView; g sets it to
        // "Episodes".
        return new r1.c0_2(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    // An episode click goes to episodeClickOverride first (true
    // takes the click), else to onEpisodeClick, which hands the episode to callback.
    public E4.p_2 episodeClickOverride;
    public E4.p_2 onEpisodeClick = (episode, podcast) -> PodcastResultsAdapter.this.callback.invoke(episode);

    /** Called with the podcast on a long click of its row. */
    public Function1 onPodcastOptions;

    /** The title and description matches, then the episode hits ((episode, podcast) pairs); a tapped hit plays (onPlay). */
    public PodcastResultsAdapter(android.content.Context context, List titleMatches, List descMatches, List episodes, Function1 onPodcastClick,
            Function1 onPodcastOptions, Function1 onPlay, java.util.Map progress, Function1 onEpisodeClick, Function2 onEpisodeOptions) {
        // This call sets callback to onEpisodeClick and onLongClick to onEpisodeOptions. Field
        // initializers run in that delegated call, so the two assignments below replace their
        // defaults.
        this(onEpisodeClick, onEpisodeOptions, onPodcastClick);
        this.onPodcastOptions = onPodcastOptions;
        // The podcast argument is ignored, and the episode goes to onPlay instead of the default
        // that called callback.
        this.onEpisodeClick = (episode, podcast) -> onPlay.invoke(episode);
        ArrayList podcasts = new ArrayList(titleMatches);
        podcasts.addAll(descMatches);
        // Title matches come before description matches; a podcast found in both lists gets two
        // rows.
        submitList(podcasts);
        // submitList received no episodes, so no header exists yet; updateEpisodes adds it with
        // the first episode row.
        updateEpisodes(episodes);
    }

    /** Replaces the episode rows with the given (episode, podcast) pairs. */
    public final void updateEpisodes(List pairs) {
        // The header and all episode rows are removed, and the podcast rows keep their places.
        items.removeIf(item -> !(item instanceof PodcastItem));
        ArrayList episodes = new ArrayList();
        for (Object o : pairs) {
            // A kotlin.Pair becomes an EpisodeItem that knows its podcast. Other objects go
            // through appendEpisodes' own filter, so a bare Episode still gets a row, but without
            // a podcast.
            episodes.add(o instanceof kotlin.Pair ? new EpisodeItem((Episode) ((kotlin.Pair) o).getFirst(), (Podcast) ((kotlin.Pair) o).getSecond()) : o);
        }
        appendEpisodes(episodes);
    }
}
