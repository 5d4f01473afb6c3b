package F4;

/* The short-named checks of h, with areEqual under its own name as well. */
public final class Intrinsics extends h {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
