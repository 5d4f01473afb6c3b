package s4;

import java.util.List;

/* Kotlin's EmptyList under its readable name. */
public final class EmptyList {
    public static final List INSTANCE = r_2.o;
}
