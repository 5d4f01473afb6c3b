package r4;

import java.io.Serializable;

/* Kotlin's Pair under its readable name, with public first and second. */
public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
