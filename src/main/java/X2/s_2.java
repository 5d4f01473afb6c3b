package X2;

import java.util.List;

/* Kotlin's listOf(element) under its short name. */
public final class s_2 {
    public static List b(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
