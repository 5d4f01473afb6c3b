package s4;

import java.util.Map;

/* Kotlin's EmptyMap under its readable name. */
public final class EmptyMap {
    public static final Map INSTANCE = s_2.o;
}
