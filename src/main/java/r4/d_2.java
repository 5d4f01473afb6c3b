package r4;

/* Kotlin's Lazy under its short name: a() is its value, made on first use. */
public final class d_2 {
    private final kotlin.Lazy<?> lazy;

    public d_2(kotlin.Lazy<?> lazy) {
        this.lazy = lazy;
    }

    public Object a() {
        return lazy.getValue();
    }
}
