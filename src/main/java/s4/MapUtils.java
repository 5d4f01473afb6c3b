package s4;

/* Kotlin's mapCapacity under a readable name. */
public final class MapUtils {
    public static int capacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
