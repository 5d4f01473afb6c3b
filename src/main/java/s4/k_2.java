package s4;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/* Kotlin's listOf and lastIndex under their short names. */
public final class k_2 {
    public static int e(List items) {
        return CollectionsKt.getLastIndex(items);
    }

    public static <T> List<T> f(T[] elements) {
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.emptyList();
    }
}
