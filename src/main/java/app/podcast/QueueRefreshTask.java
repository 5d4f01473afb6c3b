/*
 * Zero-argument task that acts on an EpisodeSectionAdapter's played section. With which 0 it
 * expands or collapses the played section; any other value calls showMorePlayed. A toggle only
 * acts when the played section is shown and has episodes. The header is expected right after the
 * leading rows; if it is not there, the flag is flipped and all rows are rebuilt. Otherwise a copy
 * of the rows is edited and the changed positions are reported one by one.
 */
package app.podcast;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class QueueRefreshTask extends Lambda implements E4.a_2 {
    public final int which;
    public final EpisodeSectionAdapter state;

    public QueueRefreshTask(EpisodeSectionAdapter state, int which) {
        super(0);
        this.which = which;
        this.state = state;
    }

    @Override
    public final Object c() {
        switch (which) {
            case 0:
                return togglePlayed();
            default:
                return loadMorePlayed();
        }
    }

    private Object loadMorePlayed() {
        EpisodeSectionAdapter state = this.state;
        state.showMorePlayed();
        return Unit.INSTANCE;
    }

    private Object togglePlayed() {
        EpisodeSectionAdapter state = this.state;
        if (state.showPlayedSection && !((List) state.playedEpisodes).isEmpty()) {
            // The header sits right after the leading rows: with 3 leading rows it is at index 3
            // and its children start at 4.
            int headerPosition = ((List) state.leadingRows).size();
            Object headerCandidate = CollectionsKt.getOrNull((List) state.rows, headerPosition);
            PlayedSectionHeader playedHeader = headerCandidate instanceof PlayedSectionHeader ? (PlayedSectionHeader) headerCandidate : null;
            if (playedHeader == null) {
                state.playedExpanded = !state.playedExpanded;
                state.rebuildRows();
                return Unit.INSTANCE;
            }

            // Edits go to a copy, and state.rows is swapped only once all changes are made.
            List rows = new ArrayList((Collection) state.rows);
            state.playedExpanded = !state.playedExpanded;
            rows.set(headerPosition, new PlayedSectionHeader(playedHeader.count, state.playedExpanded, playedHeader.allLoaded));
            r1.E_2 existingAdapter = state.a;
            if (state.playedExpanded) {
                // Expanding shows at most 10 rows: with 25 played episodes, 10 rows are added,
                // followed by a PlayedLoadMoreRow of 15, so 11 insertions are reported from
                // firstChildIndex.
                int initialLimit = Math.min(10, ((List) state.playedEpisodes).size());
                state.playedVisibleCount = initialLimit;
                List nextPage = CollectionsKt.take((Iterable) state.playedRows, initialLimit);
                int firstChildIndex = headerPosition + 1;
                rows.addAll(firstChildIndex, nextPage);
                int remainingCount = ((List) state.playedEpisodes).size() - state.playedVisibleCount;
                if (remainingCount > 0) {
                    rows.add(nextPage.size() + firstChildIndex, new PlayedLoadMoreRow(remainingCount));
                }
                state.rows = rows;
                // The header row is redrawn because its expanded flag changed.
                state.notifyItemChanged(headerPosition);
                int addedCount = nextPage.size();
                int ghostCount = remainingCount > 0 ? 1 : 0;
                int totalInserted = addedCount + ghostCount;
                if (totalInserted > 0) {
                    existingAdapter.e(firstChildIndex, totalInserted);
                }
            } else {
                state.playedVisibleCount = 0;
                int firstChildIndex = headerPosition + 1;
                int childCount = 0;
                // Collapsing counts the consecutive EpisodeRow and PlayedLoadMoreRow entries after
                // the header and stops at the first row of any other type, so later sections stay.
                for (int i = firstChildIndex; i < rows.size()
                        && (rows.get(i) instanceof EpisodeRow || rows.get(i) instanceof PlayedLoadMoreRow); i++) {
                    childCount++;
                }
                if (childCount > 0) {
                    rows.subList(firstChildIndex, firstChildIndex + childCount).clear();
                }
                state.rows = rows;
                state.notifyItemChanged(headerPosition);
                if (childCount > 0) {
                    existingAdapter.f(firstChildIndex, childCount);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
