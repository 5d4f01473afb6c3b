/*
 * Cannot be instantiated; each n() call returns a fresh, empty builder.
 */
package S3;

/** Guava ImmutableList entry point: n() starts a builder. */
public final class G_2 {
    private G_2() {
    }

    public static D_2 n() {
        return new D_2();
    }
}
