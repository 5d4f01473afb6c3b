package r4;

/* Kotlin's Unit under its readable name: the one value c. */
public final class Unit {
    public static final Unit c = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
