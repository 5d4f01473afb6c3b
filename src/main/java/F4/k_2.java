package F4;

import java.io.Serializable;

/* Kotlin's Ref.BooleanRef: a captured boolean that a lambda can write. */
public final class k_2 implements Serializable {
    public boolean o;
}
