/*
 * Holds an immutable pair of values. Being Serializable, it can be written out, but only if both
 * values are serializable too.
 */
package core;

import java.io.Serializable;

/* Kotlin's Pair as the chunk loaders store it: first and second. */
public final class SearchHit implements Serializable {
    public final Object first;
    public final Object second;

    public SearchHit(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
