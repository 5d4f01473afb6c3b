package F4;

import java.io.Serializable;

/* Kotlin's Ref.FloatRef: a captured float that a lambda can write. */
public final class l_2 implements Serializable {
    public float o;
}
