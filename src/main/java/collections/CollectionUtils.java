/*
 * Static forwarders to Kotlin collection functions; the size helper falls back to 10 for
 * non-Collection iterables, and toList returns the elements as a List.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/* Kotlin's collectionSizeOrDefault(10), joinToString and toList under readable names. */
public final class CollectionUtils {
    public static int collectionSizeOrDefault(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        // A null prefix or postfix becomes an empty string, and a limit of -1 means no truncation,
        // so joinToString(["a","b"], ",", null, null, null, 0) gives a,b.
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", transform);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
