package F4;

import java.io.Serializable;

/* Kotlin's Ref.ObjectRef: a captured variable that a lambda can write. */
public final class n_2 implements Serializable {
    public Object o;
}
