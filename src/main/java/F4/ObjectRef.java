package F4;

import java.io.Serializable;

/* Kotlin's Ref.ObjectRef under its readable name. */
public final class ObjectRef implements Serializable {
    public Object o;
}
