/*
 * Wraps one podcast id in a fixed-size, unmodifiable list; adding to it throws
 * UnsupportedOperationException.
 */
package query;

import java.util.Collections;
import java.util.List;

/** Builds the id lists sent to the search API. */
public final class QueryBuilder {
    private QueryBuilder() {
    }

    public static List<String> buildRatingQuery(String podcastId) {
        return Collections.singletonList(podcastId);
    }
}
