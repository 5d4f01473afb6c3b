/*
 * Immutable snapshot of a search: the query text, three match lists and whether the search has
 * finished, with value equality across all five fields.
 */
package app.podcast;

import java.util.List;
import java.util.Objects;

public final class SearchResultsState {
    public final String query;
    public final List titleMatches;
    public final List descMatches;
    public final List episodeMatches;
    public final boolean isComplete;

    public SearchResultsState(String query, List titleMatches, List descMatches, List episodeMatches, boolean isComplete) {
        this.query = query;
        // The lists are stored as passed, not copied, so later changes to them show through this
        // object and its hash.
        this.titleMatches = titleMatches;
        this.descMatches = descMatches;
        this.episodeMatches = episodeMatches;
        this.isComplete = isComplete;
    }

    @Override
    public final String toString() {
        return "SearchCache(query=" + this.query + ", titleMatches=" + this.titleMatches + ", descMatches=" + this.descMatches + ", episodeMatches=" + this.episodeMatches + ", isComplete=" + this.isComplete + ")";
    }

    @Override
    public final int hashCode() {
        int result = this.query.hashCode();
        result = result * 31 + this.titleMatches.hashCode();
        result = result * 31 + this.descMatches.hashCode();
        result = result * 31 + this.episodeMatches.hashCode();
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. A null query
        // throws earlier in this method.
        result = result * 31 + (this.isComplete ? 1231 : 1237);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchResultsState)) {
            return false;
        } else {
            SearchResultsState state = (SearchResultsState)other;
            // Fields compare with Objects.equals, so nulls match nulls, and lists compare element
            // by element in order per the List contract.
            if (!Objects.equals(this.query, state.query)) {
                return false;
            } else if (!Objects.equals(this.titleMatches, state.titleMatches)) {
                return false;
            } else if (!Objects.equals(this.descMatches, state.descMatches)) {
                return false;
            } else if (!Objects.equals(this.episodeMatches, state.episodeMatches)) {
                return false;
            } else {
                return this.isComplete == state.isComplete;
            }
        }
    }
}
