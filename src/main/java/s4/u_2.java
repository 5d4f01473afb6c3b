package s4;

/* Kotlin's mapCapacity under its short name. */
public final class u_2 {
    public static int c(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
