package r4;

import java.io.Serializable;

/* Kotlin's Pair under its short name: o is first, p second. */
public final class b_2 implements Serializable {
    public final Object o;
    public final Object p;

    public b_2(Object first, Object second) {
        this.o = first;
        this.p = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && toPair().equals(((b_2) other).toPair());
    }

    @Override
    public int hashCode() {
        return toPair().hashCode();
    }

    @Override
    public String toString() {
        return toPair().toString();
    }

    private kotlin.Pair toPair() {
        return new kotlin.Pair(o, p);
    }
}
