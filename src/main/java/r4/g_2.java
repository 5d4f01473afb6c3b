package r4;

/* Kotlin's Unit under its short name: the one value c. */
public final class g_2 {
    public static final g_2 c = new g_2();

    private g_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
