package X2;

import java.util.List;

/* Kotlin's listOf(element) under a readable name. */
public final class Lists {
    public static List of(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
