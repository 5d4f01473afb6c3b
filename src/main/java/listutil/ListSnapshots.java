/*
 * Copies any Iterable into a new list, so later changes to the source do not show in it.
 */
package listutil;

import java.util.List;

/* Kotlin's toList under a readable name. */
public final class ListSnapshots {
    public static List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
