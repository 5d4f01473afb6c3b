/*
 * Comparator whose mode picks how elements are ranked against a shared source object. Mode 0 reads
 * source as a list, and every other mode reads it as a map.
 */
package app.podcast;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator3 implements Comparator {
    public final int mode;
    public final Object source;

    public SortComparator3(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.mode) {
            case 0: {
                String key1 = ((RadioStation) obj1).key;
                int priority1 = ((List) this.source).indexOf(key1);
                // Keys absent from the list sort after every listed one. With source [x, y],
                // stations keyed y, z, x order as x, y, z.
                if (priority1 == -1) priority1 = Integer.MAX_VALUE;

                String key2 = ((RadioStation) obj2).key;
                int priority2 = ((List) this.source).indexOf(key2);
                if (priority2 == -1) priority2 = Integer.MAX_VALUE;

                // compareValues avoids the overflow that subtracting Integer.MAX_VALUE would
                // cause.
                return ComparisonsKt.compareValues(priority1, priority2);
            }
            case 1: {
                // Reading obj2's entry first makes the order descending by the first component of
                // each Pair. Keys missing from the map count as 0.
                String key = (String) obj2;
                Pair entry = (Pair) ((Map) this.source).get(key);
                long val1;
                if (entry != null) {
                    val1 = ((Number) entry.getFirst()).longValue();
                } else {
                    val1 = 0L;
                }

                key = (String) obj1;
                entry = (Pair) ((Map) this.source).get(key);

                long val2;
                if (entry != null) {
                    val2 = ((Number) entry.getFirst()).longValue();
                } else {
                    val2 = 0L;
                }

                // Example: a to (5, ...), b to (9, ...) and c absent sort as b, a, c.
                return ComparisonsKt.compareValues(val1, val2);
            }
            default: {
                // Any mode other than 0 and 1 ranks exactly as mode 1 does.
                String key = (String) obj2;
                Pair entry = (Pair) ((Map) this.source).get(key);
                long val1;
                if (entry != null) {
                    val1 = ((Number) entry.getFirst()).longValue();
                } else {
                    val1 = 0L;
                }

                key = (String) obj1;
                entry = (Pair) ((Map) this.source).get(key);

                long val2;
                if (entry != null) {
                    val2 = ((Number) entry.getFirst()).longValue();
                } else {
                    val2 = 0L;
                }

                return ComparisonsKt.compareValues(val1, val2);
            }
        }
    }
}
