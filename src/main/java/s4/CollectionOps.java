package s4;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/* Kotlin's distinct and toSet under a readable name. */
public final class CollectionOps {
    public static List distinct(Iterable items) {
        return CollectionsKt.distinct(items);
    }

    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
