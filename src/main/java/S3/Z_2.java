/*
 * Holds one Guava ImmutableList, fixed at construction, whose contents cannot change.
 */
package S3;

import com.google.common.collect.ImmutableList;

/** A Guava immutable list. */
public final class Z_2 {
    public final ImmutableList<Object> a;

    public Z_2(ImmutableList<Object> list) {
        this.a = list;
    }
}
