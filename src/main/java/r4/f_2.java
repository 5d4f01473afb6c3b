package r4;

import java.io.Serializable;

/* Kotlin's Triple under its short name: o, p and q are first, second and third. */
public final class f_2 implements Serializable {
    public final Object o;
    public final Object p;
    public final Object q;

    public f_2(Object first, Object second, Object third) {
        this.o = first;
        this.p = second;
        this.q = third;
    }
}
