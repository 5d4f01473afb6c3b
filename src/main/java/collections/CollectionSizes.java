/*
 * Returns the collection's size, or 10 when the iterable is not a Collection.
 */
package collections;

/* Kotlin's collectionSizeOrDefault(10) under a readable name. */
public final class CollectionSizes {
    public static int sizeOrDefault(Iterable items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
