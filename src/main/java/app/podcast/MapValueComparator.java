/*
 * Compares two podcasts by looking up each one's id in the given map and comparing the stored
 * numbers with Kotlin's compareValues, which lets a podcast list be sorted by any per-id value.
 * The index fixes both the value type and the sort direction. The map is read on every comparison
 * rather than copied.
 */
package app.podcast;

import java.util.Comparator;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders podcasts by the value stored for their id in the map.
 * Indexes 0-2 sort ascending with missing entries last; the others sort descending with missing entries as 0.
 */
public final class MapValueComparator implements Comparator {
    /**
     * Indexes 0 and 1 require Integer values and every other index requires Long values. A stored
     * value of the other type fails its cast with ClassCastException.
     */
    public final int index;
    public final Map valueMap;
    public MapValueComparator(Map valueMap, int index) { this.index = index;this.valueMap = valueMap; }
    @Override
    public final int compare(Object a, Object b) {
        switch (index) {
        case 0: {
            // A missing id counts as Integer.MAX_VALUE. With a stored as 3 and b missing,
            // compareValues(3, MAX_VALUE) is below 0, so a sorts first; a stored MAX_VALUE ties
            // with a missing entry.
            Integer first = (Integer) valueMap.get(((Podcast) a).id);
            Integer second = (Integer) valueMap.get(((Podcast) b).id);
            return ComparisonsKt.compareValues(first != null ? first : Integer.valueOf(Integer.MAX_VALUE),
                       second != null ? second : Integer.valueOf(Integer.MAX_VALUE));
        }
        case 1: {
            Integer first = (Integer) valueMap.get(((Podcast) a).id);
            Integer second = (Integer) valueMap.get(((Podcast) b).id);
            return ComparisonsKt.compareValues(first != null ? first : Integer.valueOf(Integer.MAX_VALUE),
                       second != null ? second : Integer.valueOf(Integer.MAX_VALUE));
        }
        case 2: {
            Long first = (Long) valueMap.get(((Podcast) a).id);
            Long second = (Long) valueMap.get(((Podcast) b).id);
            return ComparisonsKt.compareValues(first != null ? first : Long.valueOf(Long.MAX_VALUE),
                       second != null ? second : Long.valueOf(Long.MAX_VALUE));
        }
        case 3: {
            // The lookups are swapped, with b read first, which reverses the order. With a=5 and
            // b=9, compareValues(9, 5) is above 0, so b sorts ahead. Missing ids count as 0 and
            // land among the zero values, after all positive ones.
            Long first = (Long) valueMap.get(((Podcast) b).id);
            Long second = (Long) valueMap.get(((Podcast) a).id);
            return ComparisonsKt.compareValues(first != null ? first : Long.valueOf(0L),
                       second != null ? second : Long.valueOf(0L));
        }
        case 4: {
            Long first = (Long) valueMap.get(((Podcast) b).id);
            Long second = (Long) valueMap.get(((Podcast) a).id);
            return ComparisonsKt.compareValues(first != null ? first : Long.valueOf(0L),
                       second != null ? second : Long.valueOf(0L));
        }
        default: {
            Long first = (Long) valueMap.get(((Podcast) b).id);
            Long second = (Long) valueMap.get(((Podcast) a).id);
            return ComparisonsKt.compareValues(first != null ? first : Long.valueOf(0L),
                       second != null ? second : Long.valueOf(0L));
        }
        }
    }
}
