package s4;

/* Kotlin's collectionSizeOrDefault(10) under a readable name. */
public final class CollectionUtils {
    public static int collectionSizeOrDefault(Iterable items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
