package s4;

/* Kotlin's collectionSizeOrDefault(10) under its short name. */
public final class l_2 {
    public static int i(Iterable items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
