/*
 * Copies any Iterable into a Kotlin read-only list, and appends one element to a new ArrayList
 * while the input collection stays unchanged.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/* Kotlin's toList and plus(element) under readable names. */
public final class ListUtils {
    public static List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    public static ArrayList plus(Collection items, Object element) {
        // The capacity is the item count plus one, so adding the element never grows the backing
        // array.
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }
}
