// Stand-in for an ML Kit log event (not served): a the event's builder, b its kind.
package A2;

public final class j_2 {
    public final O1.n_2 a;
    public final int b;

    public j_2(O1.n_2 builder, int kind) {
        this.a = builder;
        this.b = kind;
    }

    @Override
    public String toString() {
        return "options " + a.r;
    }
}
